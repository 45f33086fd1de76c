package app.checkout.info

import app.checkout2.AddressFormData
import app.checkout2.DeliveryOptionData
import app.foreground.observeOnForeground
import app.shipping.isExcludedFromDefault
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.toCartAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class ShippingOptionsLoader(
    private val presenter: CheckoutUserInfoPresenter,
    private val formFields: List<FormField>,
    private val countryCode: String
) : Function<List<DeliveryOptionData>, Single<Pair<List<DeliveryOptionData>, AddressFormData>>> {
    override fun apply(defaultOptions: List<DeliveryOptionData>): Single<Pair<List<DeliveryOptionData>, AddressFormData>> {
        val shippingOption: DeliveryOptionData? = presenter.selectedShippingOption
        // If no option is selected, the key is null, so this is true only when an option has a
        // null key.
        val hasSelectedOption = defaultOptions.any { it.key == shippingOption?.key }
        // First option that is neither excluded nor the bicycle courier, else the first option
        val defaultOption = defaultOptions.firstOrNull {
            !it.isExcludedFromDefault() && it.key != "fietskoerier-shipping"
        } ?: defaultOptions.firstOrNull()
        // If the selection is among the options, it is kept; otherwise the method is set to the
        // default, or cleared when there is no option.
        return with(presenter.cartRepository) {
            if (hasSelectedOption) {
                updateShippingMethod(formFields.toCartAddress(), shippingOption?.key)
            } else if (defaultOption != null) {
                updateShippingMethod(formFields.toCartAddress(), defaultOption.key)
            } else {
                clearShippingMethod(formFields.toCartAddress())
            }
        }.observeOnForeground().ignoreElement().andThen(
            presenter.shippingInteractor.loadFormFields(formFields, countryCode)
        ).map { defaultOptions to it }
    }
}
