/*
 * Submits checkout details for a loaded cart: given a CartResult, it sends one cart update
 * mutation with that cart's id and version, store and locale settings, addresses, note, gift note
 * and coupon. The returned cart is then mapped to Cart through CheckoutResultMapper, and the
 * result comes back as a SingleSource, fitting a flatMap step.
 */
package app.shop

import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import app.dispatch3.Language
import app.util.escapeJson
import com.dratero.shop.core.model.local.Cart
import com.apollographql.apollo.api.Input
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Values are fixed per instance, so every apply call sends the same addresses, note, gift note and
 * coupon.
 */
class CheckoutSubmitter(
    private val couponCode: String?,
    private val service: CartRepository,
    private val billingAddress: Cart.CartAddress?,
    private val shippingAddress: Cart.CartAddress?,
    private val note: String?,
    private val giftNote: String,
) : Function<CartResult, SingleSource<Cart>> {
    override fun apply(cartResult: CartResult): SingleSource<Cart> {
        val langManager = service.languageManager
        // The note and gift note are JSON-escaped and wrapped in double quotes, so they are sent
        // as JSON string literals; a null note is passed as Input.optional(null).
        return service.cartApi.setAddressesAndShippingPudoAndMethod(
            app.cart.CartUpdateMutation(
                storeKey = langManager.getLanguage().storeKey,
                language = service.currentLanguage(),
                cartId = cartResult.id,
                cartVersion = cartResult.version,
                locale = when (val language = langManager.getLanguage()) {
                    // EnglishEu sends the bare tag en; every other language sends its locale's
                    // toLanguageTag result.
                    Language.EnglishEu -> "en"
                    else -> language.locale.toLanguageTag()
                },
                email = Input.optional(billingAddress?.email),
                billingAddress = Input.optional(service.toAddressInput(billingAddress)),
                shippingAddress = Input.optional(service.toAddressInput(shippingAddress)),
                pudo = Input.optional(note?.let { "\"${it.escapeJson()}\"" }),
                segmentAnonymousId = Input.optional("\"${giftNote.escapeJson()}\""),
                variantAttributes = service.variantAttributes,
                // Without a coupon the promotion field is sent as undefined.
                shippingMethod = couponCode?.let {
                    Input.optional(ResourceIdentifierInput(key = Input.optional(couponCode)))
                } ?: Input.absent(),
            ),
        ).map(CheckoutResultMapper(service))
    }
}
