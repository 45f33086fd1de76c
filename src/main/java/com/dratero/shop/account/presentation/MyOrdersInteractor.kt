package com.dratero.shop.account.presentation

import app.api.CartApi
import app.cart.input.ShipmentState
import app.cart2.OrderDetail
import app.home2.Delivery
import app.remoteconfig.LanguageManager
import cart2.toCartAddress
import com.dratero.shop.core.model.local.User

/**
 * The my-orders screen's orders: the signed-in user's orders from the cart service ([api]), read
 * in the app's language, as deliveries (addresses, and whether the order can still be returned).
 */
class MyOrdersInteractor(val api: CartApi, val languageManager: LanguageManager) {

    /** An order can be returned once it is delivered. */
    fun toDeliveries(orders: List<OrderDetail>): List<Delivery> = orders.map { order ->
        Delivery(
            id = order.orderNumber.orEmpty(),
            billingAddress = order.billingAddress?.fragments?.cartAddress?.let { toCartAddress(it) },
            shippingAddress = order.shippingAddress?.fragments?.cartAddress?.let { toCartAddress(it) },
            isReturnable = order.shipmentState == ShipmentState.DELIVERED,
        )
    }
}

/** The user's login token for the shop's web pages, as the orders screen reads it. */
internal val User.authToken: String?
    get() = token
