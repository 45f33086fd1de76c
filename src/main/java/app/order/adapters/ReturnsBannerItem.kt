package app.order.adapters

import listitems.OrderListItem

/**
 * The "create a return" banner at the top of the orders list, shown while an order can be
 * returned. It holds no data and belongs to no order, so every instance is the same row.
 */
class ReturnsBannerItem : OrderListItem {
    override fun id(): String = ""

    override fun equals(other: Any?): Boolean = other is ReturnsBannerItem

    override fun hashCode(): Int = javaClass.hashCode()
}
