/*
 * Handles an email edit. It writes the new address into both stored forms, tells the view, and
 * resubmits checkout.
 */
package app.checkout.info

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.withNewEmail

internal class EmailChangeHandler(
    private val presenter: CheckoutUserInfoPresenter,
    private val currentEmail: String
) : (String) -> Unit {
    override fun invoke(newEmail: String) {
        // An unchanged email does nothing, so re-entering the same value triggers no submit. Both
        // field lists are updated before submitCheckout runs.
        if (newEmail != currentEmail) {
            presenter.shippingFormFields = presenter.shippingFormFields.withNewEmail(newEmail)
            presenter.billingFormFields = presenter.billingFormFields.withNewEmail(newEmail)
            presenter.viewState.notifyEmailChanged(currentEmail, newEmail)
            presenter.submitCheckout()
        }
    }
}
