package app.views

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.dratero.shop.R

/**
 * An image load result for a list row; [kind] selects the row: 1 is a brand card
 * (BrandCarouselAdapter), whose cover shows only when it loaded, so a brand without a cover
 * keeps the card's background.
 */
class ItemViewCallback(private val itemView: View, private val kind: Int) : (Drawable?) -> Unit {
    override fun invoke(drawable: Drawable?) {
        when (kind) {
            1 -> itemView.findViewById<ImageView>(R.id.coverImageView).isVisible = drawable != null
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
