/*
 * Reacts to the billing-address checkbox. It either shows separate billing fields or folds billing
 * into the shipping section.
 */
package app.checkout.info

import android.widget.CompoundButton
import app.util.hide
import com.dratero.shop.R
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter

internal class BillingCheckBoxListener(
    private val fragment: CheckoutUserInfoFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(billingAddressCheckBox: CompoundButton, isChecked: Boolean) {
        // isPressed holds only while the user is touching the box, so checked changes made from
        // code fall through and do nothing.
        if (billingAddressCheckBox.isPressed) {
            if (isChecked) {
                val presenter = fragment.presenter
                // The stored billing fields pass through filterNonAddressFields. They are sent
                // through the presenter's view state rather than straight to the fragment, so the
                // view state keeps them.
                val billingFields = CheckoutUserInfoPresenter.filterNonAddressFields(
                    presenter.billingFormFields
                )
                presenter.viewState.showBillingFields(billingFields)
                presenter.viewState.showBillingAddressHint()
            } else {
                // On uncheck, the shipping block is retitled to cover both addresses and the
                // billing block is hidden. If either view is null, that step is skipped.
                fragment.shippingFieldsView?.title =
                    fragment.getString(R.string.shipping_and_billing_address)
                fragment.billingFieldsView?.hide()
                fragment.scrollTo(fragment.shippingFieldsView)
            }
        }
    }
}
