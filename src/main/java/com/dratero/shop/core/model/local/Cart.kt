/*
 * Models a shopping cart: its line items, warnings, a price summary with shipping, coupons and
 * fees, shipping and billing addresses, and the chosen shipping keys. The nested types are marked
 * for kotlinx.serialization so they can be encoded and decoded, but Cart itself is not. A Warning
 * can carry an Item as its payload, and an Item can hold a Warning, so the two can nest inside
 * each other.
 */
package com.dratero.shop.core.model.local

import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SizeShortData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every constructor property has a default, so Cart() gives an empty cart with no id, summary or
 * addresses; items is var so the list can be replaced later.
 */
data class Cart(
    val cartId: String? = null,
    var items: List<Item> = emptyList(),
    val warnings: List<Warning> = emptyList(),
    val summary: OrderSummaryData? = null,
    val shippingAddress: CartAddress? = null,
    val billingAddress: CartAddress? = null,
    val shippingMethodKey: String? = null,
    val shippingPudoKey: String? = null,
) {

    /**
     * userId is outside the constructor, so equals, hashCode, toString and copy ignore it; reading
     * it before assignment throws UninitializedPropertyAccessException, and a copy starts with it
     * unset.
     */
    lateinit var userId: String

    @Serializable
    data class Warning(
        val code: String,
        val type: String,
        val id: String,
        val message: String,
        val payload: Item? = null,
    )

    @Serializable
    data class Item(
        @SerialName("variationId") val variationId: String,
        val quantity: Int,
        val stockQuantity: Int,
        val product: ProductShortData,
        val brand: BrandShortData,
        val size: SizeShortData,
        var warning: Warning? = null,
        val state: String? = null,
        val otProductId: String? = null,
        val includedDiscounts: List<ItemDiscount> = emptyList(),
    )

    @Serializable
    data class ItemDiscount(
        val id: String,
        val name: String?,
    )

    @Serializable
    data class CartAddress(
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val email: String? = null,
        val streetName: String? = null,
        val streetNumber: String? = null,
        val additionalStreetInfo: String? = null,
        val postalCode: String? = null,
        val city: String? = null,
        val state: String? = null,
        val country: String,
        val additionalAddressInfo: String? = null,
        val company: String? = null,
    )

    @Serializable
    data class Fee(
        val price: Float,
        val slug: String,
        val name: String,
    )

    @Serializable
    data class OrderSummaryData(
        val shipping: Shipping,
        val productCount: Int,
        val totalSaved: Float,
        val totalItems: Float,
        val totalAmount: Float,
        val coupons: List<Coupon>,
        val currency: CurrencyData? = null,
        val message: String? = null,
        val minimumOrderAmount: Float = 0f,
        val fees: List<Fee> = emptyList(),
    )

    @Serializable
    data class Shipping(
        val price: Float? = null,
        val freeMinTotalAmount: Float,
    )

    /**
     * The two discount amounts default to 0f and are var, so they can be set after the coupon is
     * created.
     */
    @Serializable
    data class Coupon(
        val code: String,
        var itemDiscountAmount: Float = 0f,
        var shippingDiscountAmount: Float = 0f,
    )

}
