/*
 * Binds BrandData rows in a mixed-type list. The adapter-level bindItem casts the holder and item,
 * then calls the subclass's abstract bindItem for images and clicks. After that it fills up to two
 * labels, the subtitle or discount text and the favourite button. When the fourth-to-last row
 * binds, it calls onEndReached. createViewHolder inflates the layout chosen by getLayoutId.
 */
package app.ui.catalog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListItemDelegate
import app.remoteconfig.UiHelper
import app.shop.ui.StyledLabelView
import com.dratero.shop.core.extentions.setHtml as formatHtml
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.postAfterLayout
import app.util.show
import com.google.android.flexbox.FlexboxLayout
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData

/**
 * onEndReached is nullable; when it is null, no load-more call is made.
 */
abstract class BrandDelegate(val onEndReached: (() -> Unit)?
) : ListItemDelegate<List<Any>>() {

    /**
     * This is a val fixed at true, so the favourite block in bindItem always runs.
     */
    val favouriteEnabled: Boolean = true

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is BrandData
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // These casts assume the holder came from this delegate's createViewHolder and that
        // matchesItem picked the row.
        val viewHolder = holder as BrandViewHolder
        val item = items[position] as BrandData
        val view = viewHolder.itemView
        // The subclass hook gets the holder's adapterPosition, which can differ from the position
        // argument while the adapter is changing.
        bindItem(view, item, viewHolder.adapterPosition)
        // Favourite clicks go to BrandListDelegate.onFavouriteClicked, so this cast needs the
        // runtime class to be BrandListDelegate or a subclass.
        val listDelegate = this as BrandListDelegate
        // At most two labels are shown per brand
        val labels = item.labels?.take(2)
        val labelsLayout = view.findViewById<FlexboxLayout>(R.id.labelsLayout)
        // Holders are recycled, so labels left from the brand bound before must be cleared.
        // Otherwise they would pile up.
        labelsLayout.removeAllViews()
        if (!labels.isNullOrEmpty()) {
            labelsLayout.show()
            for (label in labels) {
                val context = view.context
                val labelView = StyledLabelView(context, null, 0)
                labelView.applyStyle(context)
                labelView.setTitle(label.name)
                labelView.setTextColor(UiHelper.getLabelTextColor(view.context, label))
                labelsLayout.addView(labelView)
            }
        } else {
            labelsLayout.hide()
        }
        val discount = item.discount
        // A non-empty discount replaces the subtitle with the up_to_off text formatted with that
        // discount. A null or empty discount falls back to item.subtitle, which may itself be
        // null.
        val percentLabel = if (!discount.isNullOrEmpty()) {
            view.context.getString(R.string.up_to_off, discount)
        } else {
            item.subtitle
        }
        view.findViewById<TextView>(R.id.subtitleTextView)?.formatHtml(percentLabel)
        if (favouriteEnabled) {
            val favouriteLayout = view.findViewById<FrameLayout>(R.id.favouriteLayout)
            // A null saleType counts as regular, so only a non-null type other than REGULAR hides
            // the favourite layout.
            if (item.saleType != null && item.saleType != BrandData.BrandSaleType.REGULAR) {
                favouriteLayout.hide()
            } else {
                favouriteLayout.show()
            }
            favouriteLayout.postAfterLayout(favouriteLayout.context.getDimensionPixelSize2(R.dimen.margin_16))
            val favouriteButton = view.findViewById<ImageButton>(R.id.favouriteButton)
            favouriteButton.isSelected = item.favourite
            favouriteButton.postAfterLayout(favouriteButton.context.getDimensionPixelSize2(R.dimen.margin_16))
            // The listener captures this bind's item, so a rebind replaces it with the new brand.
            favouriteButton.setOnClickListener { listDelegate.onFavouriteClicked(item) }
        }
        // This fires only when binding exactly the fourth-to-last position, for example position
        // 16 in a 20-item list. It never fires for lists shorter than four, and it fires again
        // each time that row is rebound.
        if (position == items.size - 4) {
            onEndReached?.invoke()
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BrandViewHolder(
            LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        )
    }

    abstract fun bindItem(view: View, data: BrandData, position: Int)

    abstract fun getLayoutId(): Int

    inner class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
