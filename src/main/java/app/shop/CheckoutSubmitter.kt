package app.shop

import app.cart.input.ResourceIdentifierInput
import app.cart2.CartResult
import app.dispatch3.Language
import app.util.escapeJson
import com.dratero.shop.core.model.local.Cart
import input.OptionalField
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends addresses, notes and coupon in one cart update, then maps the response into a cart and
 * optional checkout error.
 */
class CheckoutSubmitter(
    private val couponCode: String?,
    private val service: CartRepository,
    private val billingAddress: Cart.CartAddress,
    private val shippingAddress: Cart.CartAddress,
    private val note: String?,
    private val giftNote: String,
) : Function<CartResult, SingleSource<Pair<Cart, CheckoutError?>>> {
    override fun apply(cartResult: CartResult): SingleSource<Pair<Cart, CheckoutError?>> {
        val langManager = service.languageManager
        // Id and version come from the current cart result, so the update applies to that exact
        // cart version.
        return service.cartApi.setAddressesAndShippingPudoAndMethod(
            app.cart.CartUpdateMutation(
                app = langManager.getLanguage().storeKey,
                anonymousId = service.segmentAnonymousId(),
                id = cartResult.id,
                version = cartResult.version,
                locale = when (val language = langManager.getLanguage()) {
                    // EnglishEu sends the bare language tag "en" instead of its full locale tag.
                    Language.EnglishEu -> "en"
                    else -> language.locale.toLanguageTag()
                },
                email = kotlin.jvm.internal.k.a(billingAddress.email),
                billingAddress = kotlin.jvm.internal.k.a(service.toAddressInput(billingAddress)),
                shippingAddress = kotlin.jvm.internal.k.a(service.toAddressInput(shippingAddress)),
                facebookCheckoutProps = kotlin.jvm.internal.k.a(note?.let { "\"${it.escapeJson()}\"" }),
                giftNote = kotlin.jvm.internal.k.a("\"${giftNote.escapeJson()}\""),
                attributes = service.variantAttributes,
                // Without a coupon the promotion field is sent as undefined.
                promotionCode = couponCode?.let {
                    kotlin.jvm.internal.k.a(ResourceIdentifierInput(code = kotlin.jvm.internal.k.a(couponCode)))
                } ?: OptionalField(null, false),
            ),
        ).map(CheckoutResultMapper(service))
    }
}
