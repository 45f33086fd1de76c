/*
 * Holds the address form fields as two separate lists, one for shipping and one for billing.
 */
package app.checkout2

import com.dratero.shop.core.model.FormField

data class AddressFormData(
    val shippingFields: List<FormField>,
    val billingFields: List<FormField>
)
