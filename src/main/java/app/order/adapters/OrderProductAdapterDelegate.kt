/*
 * Renders order list rows that hold an OrderProductItem. matchesItem claims a position only when
 * its item is that type. createViewHolder inflates the row, and bindItem casts both holder and
 * item before calling the holder's bind. Those casts rely on the adapter pairing this delegate's
 * holders only with positions it accepted; any other pairing throws ClassCastException. Binding
 * fills image, brand, name, size, quantity and state, then wires a row click listener built from
 * this delegate, the cart item and the holder.
 */
package app.order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import app.util.setFormattedText
import databinding.OrderProductBinding
import app.images.BannerImageLoader
import listitems.OrderListItem

class OrderProductAdapterDelegate(
    @JvmField val itemClickListener: (Any, Any) -> Any?,
) : AdapterDelegate<List<OrderListItem>>() {

    override fun matchesItem(position: Int, items: List<OrderListItem>): Boolean {
        return when (items[position]) {
            is OrderProductItem -> true
            else -> false
        }
    }

    override fun bindItem(
        items: List<OrderListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as OrderProductViewHolder)
            .bind(items[position] as OrderProductItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the holder's view itself; attaching
        // here as well would make it fail when it adds the view.
        val binding = OrderProductBinding
            .inflate(
                parent.layoutInflater(),
                parent,
                false
            )
        return OrderProductViewHolder(binding)
    }

    inner class OrderProductViewHolder(
        private val binding: OrderProductBinding,
    ) : BindingViewHolder<OrderProductItem>(binding) {
        override fun bind(item: OrderProductItem) {
            val cartItem = item.cartItem
            with(binding) {
                // A null thumbnail becomes an empty string, so the loader always receives a
                // non-null path.
                BannerImageLoader.load(
                    productImageView,
                    context,
                    cartItem.product.thumbnail.orEmpty(),
                )
                // Both name fields are capped at 6 lines; this call passes the limit positionally,
                // the product name call by name.
                brandNameTextView.setFormattedText(
                    cartItem.brand.name,
                    6
                )
                productNameTextView.setFormattedText(
                    text = cartItem.product.name,
                    maxLines = 6,
                )
                sizeTextView.text = cartItem.size.name
                quantityTextView.text = cartItem.quantity.toString()
                // A null state becomes empty text, which also clears a value left on a recycled
                // row.
                statusTextView.text = cartItem.state.orEmpty()
                // A new listener is set on every bind, so a recycled view never keeps the previous
                // row's cart item.
                root.setOnClickListener(
                    CartItemClickListener(
                        this@OrderProductAdapterDelegate,
                        cartItem,
                        this@OrderProductViewHolder
                    )
                )
            }
        }
    }
}
