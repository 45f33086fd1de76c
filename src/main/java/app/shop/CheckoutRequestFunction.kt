package app.shop

import io.reactivex.rxjava3.functions.Function

class CheckoutRequestFunction(
    private val promoCode: String?,
    private val paymentId: String?,
    private val repository: CartRepository
) : Function<CartResult, Any> {
    override fun apply(cart: CartResult) = with(repository) {
        // A null promo code becomes an absent input, so the field is omitted from the mutation
        // rather than sent as null.
        val promoParam = promoCode?.let { ResourceIdentifierInput(resourceId = it.optional()).optional() }
            ?: Input.absent()
        // Without a payment id only the shipping method is set; with one, the country-setting
        // mutation also carries it.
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
                    promoParam,
                    variantAttributes
                )
            )
        }.map(CartSummaryMapper(repository))
    }
}
