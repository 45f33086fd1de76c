package items

/**
 * A row of the orders list that belongs to one order.
 */
interface OrderItem {
    val orderId: String
}
