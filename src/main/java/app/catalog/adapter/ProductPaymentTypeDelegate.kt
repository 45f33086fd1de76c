/*
 * Shows a single payment-type image per list row: the delegate claims items of ProductImageSource,
 * imported here under the alias ProductPaymentTypeItem, and its view holder draws either a bundled
 * drawable or a remote image into the layout's root view.
 */
package app.catalog.adapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.adapters.AdapterDelegate
import app.catalog.databinding.ItemProductPaymentTypeBinding
import app.di.providers.BindingViewHolder
import app.images.BannerImageLoader
import app.product.details.ProductImageSource as ProductPaymentTypeItem
import app.util.layoutInflater

class ProductPaymentTypeDelegate : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ProductPaymentTypeItem
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val type = items[position] as ProductPaymentTypeItem
        (holder as ProductPaymentTypeViewHolder).bind(type)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemProductPaymentTypeBinding.inflate(parent.layoutInflater, parent, false)
        return ProductPaymentTypeViewHolder(binding)
    }

    private inner class ProductPaymentTypeViewHolder(
        private val binding: ItemProductPaymentTypeBinding
    ) : BindingViewHolder<ProductPaymentTypeItem>(binding) {

        /**
         * The when is the function's expression body and has no else branch, so these two cases
         * cover every item: a Resource sets its drawable id directly, while a Url goes through
         * BannerImageLoader with the holder's context.
         */
        override fun bind(item: ProductPaymentTypeItem) = when (item) {
            is ProductPaymentTypeItem.Resource -> binding.root.setImageResource(item.resourceId)
            is ProductPaymentTypeItem.Url -> BannerImageLoader.load(binding.root, context, item.imageUrl)
        }
    }
}
