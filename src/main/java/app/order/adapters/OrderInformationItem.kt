/*
 * Order information row: a title resource ID plus two pairs, each a label resource ID and a value
 * text.
 */
package app.order.adapters

import items.OrderItem

data class OrderInformationItem(
    override val orderId: String,
    val title: Int,
    val firstInformation: Pair<Int, String>,
    val secondInformation: Pair<Int, String>
) : OrderItem
