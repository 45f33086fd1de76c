/*
 * Forwards the pickup point chosen from an option list to the presenter, paired with the shipping
 * option it was offered for.
 */
package app.checkout.info

import app.checkout2.DeliveryOptionData
import app.dispatch3.FormOption
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment

internal class PudoSelectionAction(
    private val fragment: CheckoutUserInfoFragment,
    private val shippingOption: DeliveryOptionData
) : (FormOption) -> Unit {
    override fun invoke(pudo: FormOption) {
        val presenter = fragment.presenter
        val pudoId = pudo.id
        // Only the option's id is passed on; the presenter combines it with shippingOption.
        presenter.setPickupPoint(shippingOption, pudoId)
    }
}
