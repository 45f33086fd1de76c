/*
 * Binds brand cards into rows: each row gets a cover image, a logo, a favourite toggle, a subtitle
 * and up to two styled labels. Row and favourite clicks go to listener objects that receive the
 * adapter and the brand. The brands are held in items and replaced through submitList. submitList
 * diffs the old list against the new one, so RecyclerView updates only the rows that changed.
 * BrandDiffCallback treats equal ids as the same brand and full equality as unchanged content.
 */
package app.catalog.brands

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.images.BannerImageLoader
import app.remoteconfig.UiHelper
import app.shop.ui.StyledLabelView
import app.ui.clicks.SubmitClickListener
import app.util.expandTouchArea
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.setFormattedText
import app.util.show
import app.views.ItemViewCallback
import com.google.android.flexbox.FlexboxLayout
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData

class BrandCarouselAdapter(
    val onBrandClick: (BrandData) -> Unit,
    val clickListener: (BrandData) -> Unit
) : RecyclerView.Adapter<BrandCarouselAdapter.BrandViewHolder>() {

    /**
     * submitList keeps this in step with the adapter; editing it directly skips the diff and the
     * notify calls, which leaves the rows out of sync with getItemCount.
     */
    val items: ArrayList<BrandData> = ArrayList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val brand = items[position]
        val discount = brand.discount

        with(holder) {
            itemView.findViewById<ImageView>(R.id.coverImageView).let { view ->
                BannerImageLoader.load(view, itemView.context, brand.imageUrl ?: "", callback = ItemViewCallback(itemView, 1))
            }

            itemView.findViewById<ImageView>(R.id.logoImageView).let { view ->
                BannerImageLoader.load(view, itemView.context, brand.avatarUrl)
            }

            // Rows are recycled, so the favourite layout is shown again on every bind instead of
            // relying on its earlier state.
            itemView.findViewById<View>(R.id.favouriteLayout).let { view -> view.show() }

            with(itemView.findViewById<ImageButton>(R.id.favouriteButton)) {
                // This is set on every bind because a recycled button would otherwise keep the
                // previous brand's selected state.
                this.isSelected = brand.inFavourites
                // Grows the tap area beyond the button's bounds by the margin_8 dimension.
                expandTouchArea(context.getDimensionPixelSize2(R.dimen.margin_8))
                setOnClickListener(SubmitClickListener(1, this@BrandCarouselAdapter, brand))
            }

            itemView.findViewById<TextView>(R.id.subtitleTextView).let { view ->
                val text = when {
                    // A discount takes priority over the description. A discount such as "30%"
                    // fills the up_to_off placeholder, while a null or empty discount falls back
                    // to shortDescription.
                    !discount.isNullOrEmpty() -> itemView.context.getString(R.string.up_to_off, discount)
                    else -> brand.shortDescription
                }
                // A brand with neither leaves the line empty.
                view.setFormattedText(text)
            }

            // at most two labels are shown per brand
            val labels = brand.labels?.take(2)

            itemView.findViewById<FlexboxLayout>(R.id.labelsLayout).let { layout ->
                with(layout) {
                    // Labels left from the brand previously bound to this recycled row are cleared
                    // before the new ones are added.
                    removeAllViews()

                    if (!labels.isNullOrEmpty()) {
                        show()
                        labels.forEach { label ->
                            val view = StyledLabelView(itemView.context, null, 0).also {
                                it.applyStyle(itemView.context)
                            }
                            view.setTitle(label.name)
                            view.setTextColor(UiHelper.labelTextColor(
                                itemView.context,
                                label
                            ))
                            layout.addView(view)
                        }
                    } else {
                        // With no labels the layout is hidden, so an empty label row is not shown.
                        hide()
                    }
                }
            }

            itemView.setOnClickListener(ItemClickListener(this@BrandCarouselAdapter, brand))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BrandViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_brand, parent, false)
        )

    inner class BrandViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Shows [brands], updating only the rows whose brand changed (BrandDiffCallback). */
    fun submitList(brands: List<BrandData>) {
        // Copying both the caller's list and the current items means later changes to either list
        // cannot alter what the diff compares.
        val newItems = ArrayList(brands)
        // The diff is computed before items is replaced and dispatched only afterwards, so the
        // adapter already reports the new size when RecyclerView applies the updates.
        val diff = DiffUtil.calculateDiff(BrandDiffCallback(ArrayList(items), newItems))
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    class BrandDiffCallback(
        val oldItems: List<BrandData>,
        val newItems: ArrayList<BrandData>
    ) : DiffUtil.Callback() {

        /**
         * Uses BrandData's equals, so whether a changed field counts as new content depends on
         * that type.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition] == newItems[newItemPosition]

        /**
         * A matching id marks the same brand, so its row can move or rebind instead of being
         * removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].id == newItems[newItemPosition].id

        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size

    }
}
