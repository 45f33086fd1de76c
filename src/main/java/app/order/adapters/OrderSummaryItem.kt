/*
 * Carries one order's price summary with its order id; id() returns that order id.
 */
package app.order.adapters

import com.dratero.shop.core.model.local.Cart
import items.OrderItem
import listitems.OrderListItem

data class OrderSummaryItem(
    override val orderId: String,
    val summary: Cart.OrderSummaryData
) : OrderListItem, OrderItem {
    override fun id(): String = orderId
}
