package com.dratero.shop.cart.presentation.cart.coupon

/** A coupon that the shop refused: its error code, description and the message to show. */
class CheckCouponException(
    val error: String,
    val description: String,
    val customMessage: String?,
) : Exception(description)
