/*
 * Header list item for one order, identified by orderId, with a mutable expanded flag that counts
 * in equality.
 */
package app.order.adapters

import listitems.OrderListItem

class OrderTitleItem(
    val orderId: String
) : OrderListItem {
    var isExpanded: Boolean = false

    override fun id(): String = orderId

    /**
     * Equal only when both orderId and isExpanded match, so toggling the flag makes the item
     * unequal to its earlier state. hashCode changes with it, so a mutated item already used as a
     * hash key is no longer found.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderTitleItem) return false
        if (orderId != other.orderId) return false
        if (isExpanded != other.isExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + isExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderTitleItem(orderId=$orderId, isExpanded=$isExpanded)"
    }
}
