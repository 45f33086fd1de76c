/*
 * Renders an order's header row. The title is the localized word for order followed by the order
 * id. The divider and chevron reflect the item's isExpanded flag. As in the other delegates, the
 * casts in bindItem depend on matchesItem having accepted the position. A row click goes to a
 * ClickDispatcher built from this delegate, the item and the argument 1.
 */
package app.order.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.adapter.ClickDispatcher
import app.di.providers.BindingViewHolder
import app.ui.callbacks2.FavouriteClickListener
import app.util.layoutInflater
import app.util.makeInvisible
import app.util.show
import com.dratero.shop.R
import databinding.OrderSummaryConsumerBinding
import listitems.OrderListItem

class OrderTitleAdapterDelegate(
    @JvmField val listener: FavouriteClickListener
) : AdapterDelegate<List<OrderListItem>>() {

    override fun matchesItem(position: Int, items: List<OrderListItem>): Boolean {
        return when (items[position]) {
            is OrderTitleItem -> true
            else -> false
        }
    }

    override fun bindItem(
        items: List<OrderListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as OrderTitleViewHolder).bind(items[position] as OrderTitleItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the returned view itself.
        val binding = OrderSummaryConsumerBinding
            .inflate(
                parent.layoutInflater(),
                parent,
                false
            )
        return OrderTitleViewHolder(binding)
    }

    inner class OrderTitleViewHolder(
        private val binding: OrderSummaryConsumerBinding
    ) : BindingViewHolder<OrderTitleItem>(binding) {
        @SuppressLint("SetTextI18n")
        override fun bind(item: OrderTitleItem) {
            with(binding) {
                val isExpanded = item.isExpanded
                // Plain concatenation: for order id "A12", the title is the localized word, a
                // space, then "A12".
                titleTextView.text = resources.getString(R.string.order) + " " + item.orderId
                // Both branches set the divider and the chevron, so a recycled holder never keeps
                // the state of the previous header. Expanded turns the chevron -180 degrees;
                // collapsed resets it to 0.
                if (isExpanded) {
                    divider.makeInvisible()
                    chevronImageView.rotation = -180f
                } else {
                    divider.show()
                    chevronImageView.rotation = 0f
                }

                // Binding never changes isExpanded, so the header's look changes only after the
                // flag is set elsewhere and the row is rebound.
                root.setOnClickListener(
                    ClickDispatcher(
                        this@OrderTitleAdapterDelegate,
                        item,
                        1
                    )
                )
            }
        }
    }

}
