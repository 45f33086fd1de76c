/*
 * List item for an order's details toggle, identified by orderId, with a mutable isDetailsExpanded
 * flag.
 */
package app.order.adapters

import items.OrderItem
import listitems.OrderListItem

class OrderToggleInformationItem(
    override val orderId: String,
) : OrderListItem, OrderItem {
    /**
     * Starts false, so a new toggle shows the view-details label until the flag is set.
     */
    var isDetailsExpanded: Boolean = false

    override fun id(): String = orderId

    /**
     * Equality and hashCode both include the flag. Toggling it makes the item unequal to its
     * earlier state and changes its hash, which breaks lookups if it is held as a hash key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderToggleInformationItem) return false
        if (orderId != other.orderId) return false
        if (isDetailsExpanded != other.isDetailsExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderId.hashCode()
        result = 31 * result + isDetailsExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrderToggleInformationItem(orderId=$orderId, isDetailsExpanded=$isDetailsExpanded)"
    }
}
