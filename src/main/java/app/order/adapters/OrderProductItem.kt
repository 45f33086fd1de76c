/*
 * Wraps one cart line with its order id; id() returns the order id, so every product row of one
 * order reports the same id.
 */
package app.order.adapters

import com.dratero.shop.core.model.local.Cart
import items.OrderItem
import listitems.OrderListItem

data class OrderProductItem(
    override val orderId: String,
    val cartItem: Cart.Item,
) : OrderListItem, OrderItem {
    override fun id(): String = orderId
}
