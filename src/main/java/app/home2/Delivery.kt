package app.home2

import com.dratero.shop.core.model.local.Cart

/**
 * One order on the orders screen: its addresses and whether it may still be returned.
 */
data class Delivery(
    val id: String,
    val billingAddress: Cart.CartAddress?,
    val shippingAddress: Cart.CartAddress?,
    val isReturnable: Boolean,
) {
    /** One parcel of an order: its [part] and [parcel] numbers and the carrier's tracking page. */
    data class DeliveryInfo(
        val status: Status,
        val part: Int,
        val parcel: Int,
        @JvmField val trackingUrl: String?,
    )

    /** A parcel waits to be sent until it is delivered; only a delivered one can be tracked. */
    enum class Status { PENDING, DELIVERED }
}
