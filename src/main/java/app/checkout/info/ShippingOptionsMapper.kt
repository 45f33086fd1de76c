/*
 * Pairs a list of shipping options, unchanged, with a ShippingMethodDetailsData built from null
 * and false. JvmSuppressWildcards keeps the list type free of Java wildcards in the Function
 * signature.
 */
package app.checkout.info

import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import app.checkout2.DeliveryOptionData as ShippingOption
import io.reactivex.rxjava3.functions.Function

internal object ShippingOptionsMapper : Function<List<@JvmSuppressWildcards ShippingOption>, Pair<List<@JvmSuppressWildcards ShippingOption>, ShippingMethodDetailsData>> {
    override fun apply(options: List<@JvmSuppressWildcards ShippingOption>): Pair<List<@JvmSuppressWildcards ShippingOption>, ShippingMethodDetailsData> {
        return options to ShippingMethodDetailsData(null, false)
    }
}
