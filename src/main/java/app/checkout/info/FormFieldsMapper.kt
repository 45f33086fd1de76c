/*
 * Builds address form data from a user and a cart. The configured shipping fields and billing
 * fields are each prefilled from the cart's address of that kind, the user's saved address of that
 * kind and the user.
 */
package app.checkout.info

import app.checkout2.AddressFormData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.prefillFromAddress
import io.reactivex.rxjava3.functions.Function

internal class FormFieldsMapper(
    private val formConfig: AddressFormData
) : Function<Pair<*, *>, AddressFormData> {
    override fun apply(p: Pair<*, *>): AddressFormData {
        // The pair must hold a User first and a Cart second, otherwise the casts throw.
        val user = p.first as User
        val cart = p.second as Cart
        return AddressFormData(
            formConfig.shippingFields.prefillFromAddress(
                cart.shippingAddress,
                user.shippingAddress,
                user
            ),
            formConfig.billingFields.prefillFromAddress(
                cart.billingAddress,
                user.billingAddress,
                user
            )
        )
    }

}
