/*
 * Handles a click according to the mode given at construction. Mode 0 casts target, extra and
 * holder to meet-brand card data, delegate and holder, then forwards the card and the holder's
 * adapter position to onCollectionClick. Any other mode does nothing.
 */
package app.home.brands

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home2.HomePageCardData
import flashsale.isExpired
import flashsale.isFlashSale

/**
 * Click listener of the meet-brand banner image (mode 0).
 */
internal class ClickHandler(
    private val target: Any,
    private val extra: Any,
    private val holder: RecyclerView.ViewHolder,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val cardData = target as HomePageCardData
                val delegate = extra as MeetBrandDelegate
                val viewHolder = holder as MeetBrandDelegate.MeetBrandViewHolder
                // A flash-sale card forwards only while it has not expired, and a card without a
                // flash sale always forwards.
                if (!cardData.isFlashSale || !cardData.isExpired) {
                    delegate.onCollectionClick(cardData, viewHolder.adapterPosition)
                }
            }
        }
    }
}
