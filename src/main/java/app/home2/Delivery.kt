package app.home2

import com.dratero.shop.core.model.local.Cart

/**
 * One order on the orders screen: its addresses and whether it may still be returned; the order's
 * detail rows read the rest ([items] are its parcels, [extras] its products).
 */
data class Delivery(
    val id: String,
    val billingAddress: Cart.CartAddress?,
    val shippingAddress: Cart.CartAddress?,
    val isReturnable: Boolean,
    val summary: Cart.OrderSummaryData,
    val date: String = "",
    val orderStatus: OrderStatus = OrderStatus.EMPTY,
    val paymentStatus: PaymentStatus = PaymentStatus.EMPTY,
    val items: List<DeliveryInfo> = emptyList(),
    val extras: ArrayList<Cart.Item> = ArrayList(),
    val paymentMethod: String = "",
    val shippingMethod: String = "",
    val trackingInfo: String? = null,
    val status: String = "",
) {
    /** One parcel of an order: its [part] and [parcel] numbers, the carrier's tracking page and its products ([extras]). */
    data class DeliveryInfo(
        val status: Status,
        val part: Int,
        val parcel: Int,
        @JvmField val trackingUrl: String?,
        val extras: ArrayList<Cart.Item> = ArrayList(),
    )

    /** A parcel waits to be sent until it is delivered; only a delivered one can be tracked. */
    enum class Status { PENDING, DELIVERED }

    enum class OrderStatus { COMPLETE, CONFIRMED, OPEN, CANCELLED, EMPTY }

    enum class PaymentStatus { PAID, FAILED, PENDING, EMPTY }
}
