/*
 * Carries values from earlier address fields into a freshly loaded address form, as an RxJava
 * Function in a reactive chain.
 */
package app.checkout.info

import app.checkout2.AddressFormData
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.applyFormValues
import io.reactivex.rxjava3.functions.Function

internal class AddressFieldsCombiner(
    private val billingFields: List<FormField>,
    private val billingCountry: String,
    private val shippingFields: List<FormField>,
    private val shippingCountry: String
) : Function<AddressFormData, AddressFormData> {
    /**
     * The pairing is crossed. The result's shipping fields are filled from billingCountry and
     * billingFields, and its billing fields from shippingCountry and shippingFields.
     */
    override fun apply(result: AddressFormData): AddressFormData =
        AddressFormData(
            shippingFields = result.shippingFields.applyFormValues(
                billingCountry,
                billingFields
            ),
            billingFields = result.billingFields.applyFormValues(
                shippingCountry,
                shippingFields
            )
        )
}
