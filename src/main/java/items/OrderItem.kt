package items

import listitems.OrderListItem

/**
 * A row of the orders list that belongs to one order; its list id is the order's id.
 */
interface OrderItem : OrderListItem {
    val orderId: String

    override fun id(): String = orderId
}
