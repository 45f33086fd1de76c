/*
 * Contract for shipping lookups by location. Nullable parameters and nullable emitted types let
 * callers pass partial addresses and receive empty results.
 */
package app.repository

import app.checkout2.DeliveryOptionData
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import io.reactivex.rxjava3.core.Single

interface ShippingRepository {
    fun getPostCodeDetails(
        country: String?,
        zipCode: String?
    ): Single<com.dratero.shop.core.model.remote.PostCodeDetails?>

    fun getShippingMethods(countryCode: String): Single<List<DeliveryOptionData?>?>

    /**
     * Every address part is nullable, so the contract accepts a query before the address is
     * complete.
     */
    fun getShippingMethodDetails(
        countryCode: String,
        methodCode: String?,
        country: String?,
        zipCode: String?,
        city: String?,
        address: String?,
        address2: String?
    ): Single<ShippingMethodDetailsData?>
}
