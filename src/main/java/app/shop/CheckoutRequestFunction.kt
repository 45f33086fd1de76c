/*
 * Applies checkout choices to a cart and maps the response to a cart summary. Whether a payment id
 * is present picks one of two mutations, and the optional promo code goes into either one. The
 * store key, language and variant attributes come from the repository, and the id and version come
 * from the incoming cart.
 */
package app.shop

import app.cart.SetShippingMethodMutation
import app.cart.CTSetShippingMethodAndCountryMutation as SetShippingMethodAndCountryMutation
import app.cart.input.ResourceIdentifierInput
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CheckoutRequestFunction(
    private val promoCode: String?,
    private val paymentId: String?,
    private val repository: CartRepository
) : Function<CartResult, Single<Cart>> {
    override fun apply(cart: CartResult): Single<Cart> = with(repository) {
        // A code such as "A" becomes a ResourceIdentifierInput keyed by "A". A null code becomes
        // Input.absent, so the field is left out.
        val promoParam = promoCode?.let { ResourceIdentifierInput(key = it.optional()).optional() }
            ?: Input.absent()
        // With no payment id, only the shipping-method mutation runs. With one, the mutation that
        // also takes the payment id is used.
        if (paymentId == null) {
            cartApi.setShippingMethod(
                SetShippingMethodMutation(
                    languageManager.language.storeKey,
                    currentLanguage(),
                    cart.id,
                    cart.version,
                    promoParam,
                    variantAttributes
                )
            )
        } else {
            cartApi.setShippingMethodAndCountry(
                SetShippingMethodAndCountryMutation(
                    languageManager.language.storeKey,
                    currentLanguage(),
                    cart.id,
                    cart.version,
                    paymentId,
                    promoParam as Input<ResourceIdentifierInput?>,
                    variantAttributes
                )
            )
        }.map(CartSummaryMapper(repository))
    }
}
