/*
 * Turns a cart address into a shipping-method-details request on the shipping repository and
 * returns that repository's Single as is.
 */
package forms

import checkout.form.FormFieldFactory
import app.repository.ShippingRepository
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import io.reactivex.rxjava3.core.Single

class ShippingMethodDetailsFetcher(
    private val api: ShippingRepository,
    @JvmField val mapper: FormFieldFactory
) {

    fun fetchShippingMethodDetails(address: Cart.CartAddress): Single<ShippingMethodDetailsData> =
        with(address) {
            api.getShippingMethodDetails(
                countryId = country,
                zipCode = postalCode.orEmpty(),
                streetName = streetName,
                streetNumber = streetNumber,
                additionalStreetInfo = additionalStreetInfo,
                cityName = city,
                stateAbbreviation = state
            )
        }
}
