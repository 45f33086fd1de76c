package app.order.adapters

import com.dratero.shop.core.model.local.Cart
import listitems.OrderListItem

/**
 * The list id is the order id, so every product of one order shares the same id.
 */
data class OrderProductItem(
    private val orderId: String,
    val cartItem: Cart.Item,
) : OrderListItem {
    override fun id(): String = orderId
}
