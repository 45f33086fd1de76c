/*
 * Loads the address form for one country code, as a Function step from a country to its form.
 */
package app.checkout.info

import app.checkout2.AddressFormData
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CountryShippingLookup(
    private val presenter: CheckoutUserInfoPresenter
) : Function<String, Single<AddressFormData>> {
    /**
     * Passes an empty field list, so no earlier values are carried into the loaded form.
     */
    override fun apply(countryCode: String): Single<AddressFormData> =
        presenter.shippingInteractor.loadFormFields(emptyList(), countryCode)
}
