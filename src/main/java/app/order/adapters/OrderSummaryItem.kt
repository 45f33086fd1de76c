package app.order.adapters

import com.dratero.shop.core.model.local.Cart
import listitems.OrderListItem

/**
 * Keyed by order id like the other rows of the same order.
 */
data class OrderSummaryItem(
    private val orderId: String,
    val summary: Cart.OrderSummaryData
) : OrderListItem {
    override fun id(): String = orderId
}
