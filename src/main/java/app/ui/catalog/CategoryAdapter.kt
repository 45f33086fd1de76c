/*
 * Adapter delegate that shows CategoryPreviewData items as tappable thumbnail cards. Each card
 * gets the background resource passed in, an image loaded from the item's thumbnail URL, its
 * formatted title, and a click that hands the item to onItemClicked. The class is open, so a
 * subclass can change the inflated layout through createViewHolder while keeping the same view
 * holder and binding.
 */
package app.ui.catalog

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.ItemViewHolder
import app.home2.CategoryPreviewData
import com.dratero.shop.core.extentions.loadImage as loadUrl
import app.presentation.view.ThumbnailItemBinding
import app.util.layoutInflater
import app.util.setFormattedText
import com.dratero.shop.R

open class CategoryAdapter(
    private val backgroundResId: Int,
    val onItemClicked: (CategoryPreviewData) -> Unit,
) : AdapterDelegate<List<Any>>() {
    inner class CategoryViewHolder(private val binding: ThumbnailItemBinding) :
        ItemViewHolder<CategoryPreviewData>(binding) {
        override fun bind(item: CategoryPreviewData) = with(binding) {
            root.setBackgroundResource(backgroundResId)
            (thumbnailView as ImageView).loadUrl(root.context, item.thumbnail.orEmpty())
            titleView.apply {
                setFormattedText(item.title.orEmpty())
            }
            // The listener is set again on every bind, so a recycled view reports the item it
            // shows now, not the one it was first bound to.
            root.setOnClickListener { onItemClicked(item) }
        }
    }

    /**
     * Claims every position whatever the item type, so the list given to this delegate must hold
     * only CategoryPreviewData for the cast in bindItem to succeed.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return true
    }

    override fun bindItem(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as CategoryViewHolder).bind(items[position] as CategoryPreviewData)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CategoryViewHolder(ThumbnailItemBinding.bind((parent.layoutInflater.inflate(R.layout.item_category_preview, parent, false))))
}
