/*
 * Renders each order's link that switches between viewing and hiding order details. The label
 * follows item.isDetailsExpanded: true shows the hide text and false the view text. Clicks go to a
 * SimpleClickListener built from this delegate and the item. Binding never changes the flag, so
 * the label switches only when the row is rebound after the flag changes.
 */
package app.order.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.brands.ActionLambda
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R
import databinding.OrderToggleInformationBinding
import listitems.OrderListItem

class OrderToggleInformationAdapterDelegate(
    @JvmField val listener: ActionLambda
) : AdapterDelegate<List<OrderListItem>>() {

    override fun matchesItem(position: Int, items: List<OrderListItem>): Boolean {
        return when (items[position]) {
            is OrderToggleInformationItem -> true
            else -> false
        }
    }

    override fun bindItem(
        items: List<OrderListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as OrderToggleInformationViewHolder).bind(items[position] as OrderToggleInformationItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the returned view itself.
        val binding = OrderToggleInformationBinding
            .inflate(
                parent.layoutInflater(),
                parent,
                false
            )
        return OrderToggleInformationViewHolder(binding)
    }

    inner class OrderToggleInformationViewHolder(
        private val binding: OrderToggleInformationBinding
    ) : BindingViewHolder<OrderToggleInformationItem>(binding) {
        override fun bind(item: OrderToggleInformationItem) {
            with(binding) {
                if (item.isDetailsExpanded) {
                    toggleVisibilityTextView.setText(R.string.hide_order_details)
                } else {
                    toggleVisibilityTextView.setText(R.string.view_order_details)
                }
                // Set on the text view rather than the row root, so only the label responds to
                // taps. A fresh listener on each bind keeps the click tied to the bound item.
                toggleVisibilityTextView.setOnClickListener(
                    SimpleClickListener(
                        this@OrderToggleInformationAdapterDelegate,
                        item
                    )
                )
            }
        }
    }
}
