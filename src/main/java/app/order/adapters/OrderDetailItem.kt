/*
 * Order detail row; paymentStatus and orderStatus hold string resource IDs shown through setText.
 */
package app.order.adapters

import items.OrderItem

data class OrderDetailItem(
    override val orderId: String,
    val date: String,
    val paymentStatus: Int,
    val orderStatus: Int,
    val isPaid: Boolean,
    val isOrderShipped: Boolean,
) : OrderItem
