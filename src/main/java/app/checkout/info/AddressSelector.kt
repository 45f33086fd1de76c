/*
 * Picks one side of a loaded address form and fills it from a cart address.
 */
package app.checkout.info

import app.checkout2.AddressFormData
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.fillFromCartAddress
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

internal class AddressSelector(
    private val useShippingAddress: Boolean,
    private val cartAddress: Cart.CartAddress
) : Function<AddressFormData, List<FormField>> {
    /**
     * True takes shippingFields and false takes billingFields. Either way the same cartAddress
     * supplies the values, so the caller picks which cart address to pass.
     */
    override fun apply(result: AddressFormData): List<FormField> =
        if (useShippingAddress) {
            result.shippingFields.fillFromCartAddress(cartAddress)
        } else {
            result.billingFields.fillFromCartAddress(cartAddress)
        }
}
