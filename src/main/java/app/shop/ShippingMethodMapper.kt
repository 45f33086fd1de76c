/*
 * Turns the shipping methods for a location into delivery options. Only methods with at least one
 * matching rate are kept, and each option is priced from one chosen matching rate. When several
 * rates match, the rate in the current language's currency is chosen, and the first match is the
 * fallback.
 */
package app.shop

import app.cart.ShippingMethodsByLocationQuery
import app.checkout2.DeliveryOptionData
import io.reactivex.rxjava3.functions.Function

class ShippingMethodMapper(
    val repository: CartRepository,
    val locale: String
) : Function<List<ShippingMethodsByLocationQuery.ShippingMethod>, List<DeliveryOptionData>> {

    override fun apply(t: List<ShippingMethodsByLocationQuery.ShippingMethod>): List<DeliveryOptionData> {
        val items = t
        val matchingShippingMethods = items.filter { shippingMethod ->
            shippingMethod.zoneRates.any { zoneRate ->
                zoneRate.shippingRates.any { it.isMatching == true }
            }
        }
        // The filter above kept only methods that have a matching rate, so matchingShippingRate is
        // never empty and first() cannot throw.
        return matchingShippingMethods.map { m ->
            val shippingRates = m.zoneRates.flatMap { it.shippingRates }
            val matchingShippingRate = shippingRates.filter { it.isMatching == true }
            // With several matching rates, prefer the one in the user's currency.
            val activeShippingRate = if (matchingShippingRate.size > 1) {
                matchingShippingRate.firstOrNull {
                    it.price.fragments.money.currencyCode == repository.languageManager.getLanguage().currency.code
                } ?: matchingShippingRate.first()
            } else {
                matchingShippingRate.first()
            }
            val price: Float = CartRepository.toPrice(activeShippingRate.price.fragments.money)
            // freeAbove is optional, and without it the option has a null free-shipping threshold.
            val freeAboveAmount: Float? = activeShippingRate.freeAbove?.let {
                CartRepository.toPrice(it.fragments.money)
            }
            // Currency data follows the chosen rate's currency, which can differ from the user's
            // currency when no matching rate used it.
            val currencyData = repository.getCurrencyData(activeShippingRate.price.fragments.money.currencyCode)
            // A missing localized name falls back to the plain name, and a missing description
            // becomes an empty string.
            DeliveryOptionData(
                m.key,
                m.id,
                m.localizedName ?: m.name,
                m.localizedDescription ?: "",
                price,
                freeAboveAmount,
                currencyData,
                locale,
                null
            )
        }
    }
}
