/*
 * Shows a low-stock or out-of-stock notice for ProductStockQuantitySizeGuideItem rows. The
 * delegate only routes and inflates, and the nested view holder maps the quantity to text or hides
 * the label. The holder reads no delegate state, so it is a plain nested class rather than an
 * inner one.
 */
package app.catalog.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.databinding.ItemProductStockQuantitySizeGuideBinding
import app.di.providers.BindingViewHolder
import app.product.details.ProductStockQuantitySizeGuideItem
import app.util.hide
import app.util.layoutInflater
import app.util.show
import com.dratero.shop.R

class ProductStockQuantityDelegate : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ProductStockQuantitySizeGuideItem
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as ProductStockQuantitySizeGuideItem
        (holder as ProductStockQuantityViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemProductStockQuantitySizeGuideBinding.inflate(parent.layoutInflater, parent, false)
        return ProductStockQuantityViewHolder(binding)
    }

    class ProductStockQuantityViewHolder(
        private val binding: ItemProductStockQuantitySizeGuideBinding
    ) : BindingViewHolder<ProductStockQuantitySizeGuideItem>(binding) {

        override fun bind(item: ProductStockQuantitySizeGuideItem) = with(binding) {
            val quantity = item.quantity

            // Example: 0 shows the out-of-stock text, and 3 picks the plural form for 3 and
            // formats it with 3. A count of 8 or more, or a negative one, hides the label and
            // leaves its old text unseen.
            if (quantity in 0..7) {
                itemsLeftTextView.text = if (quantity == 0) context.getString(R.string.out_of_stock)
                else resources.getQuantityString(R.plurals.available_quantities, quantity, quantity)

                itemsLeftTextView.show()
            } else {
                itemsLeftTextView.hide()
            }
        }
    }
}
