/*
 * Picks a shipping method and passes it on together with the current cart. The pick is the first
 * method, in list order, that has a rate with isMatching true in any of its zones, and null when
 * there is none. UserLookupMapper handles the cart, and any error in that chain goes to
 * FallbackUserMapper with the same pick.
 */
package app.shop

import app.cart.ShippingMethodsByLocationQuery
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

private class ShippingMethodSelector(
    private val repository: CartRepository
) : Function<List<ShippingMethodsByLocationQuery.ShippingMethod>, Single<Any>> {
    override fun apply(t: List<ShippingMethodsByLocationQuery.ShippingMethod>): Single<Any> {
        // First method that has a matching rate in any of its zones
        val selectedMethod = t.find { shippingMethod ->
            shippingMethod.zoneRates.map { it.shippingRates }.flatten().any { it.isMatching == true }
        }

        return repository.cartSource.cart().toSingle()
            .flatMap(UserLookupMapper(repository, selectedMethod))
            .onErrorResumeNext(FallbackUserMapper(repository, selectedMethod))
    }

}
