package listitems

/**
 * A row of an order's detail list; id() tells which order it belongs to.
 */
interface OrderListItem {
    fun id(): String
}
