/*
 * Pairs an order id with one delivery's info as a row for the delivery adapter.
 */
package app.order.adapters

import app.home2.Delivery
import items.OrderIdentifiable

data class OrderTrackDeliveryItem(
    override val orderId: String,
    @JvmField val delivery: Delivery.DeliveryInfo,
) : OrderIdentifiable
