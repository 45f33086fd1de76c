/*
 * Decides where the user goes after the contact step. It sends them back, opens the payment
 * screen, hands off to proceedToPayment, or shows the cart message.
 */
package app.checkout.info

import app.navigation6.FragmentFactoryTwo
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.collectWarnings
import logging.AppLogger

internal class ProceedToStep2Action(
    private val presenter: CheckoutUserInfoPresenter,
    private val fallbackMessage: String?
) : (Any) -> Unit {
    override fun invoke(pair: Any) {
        // Expects a Pair of (cart, shipping fields, billing fields) and a logged-in flag. The
        // field lists are stored on the presenter before anything else runs.
        val (state, isLoggedIn) = pair as Pair<Triple<Cart, List<FormField>, List<FormField>>, Boolean>
        val cart = state.first
        // Keep the loaded shipping and billing form fields on the presenter
        presenter.shippingFormFields = state.second
        presenter.billingFormFields = state.third
        presenter.showContactSummary()
        val cartTotal = cart.summary?.totalAmount
        when {
            // A total of zero or below, such as 0.0, is logged as an error and the user is sent
            // back. A null total skips this check.
            cartTotal != null && cartTotal <= 0 -> {
                AppLogger.logError(
                    IllegalStateException("User tried to proceed to Checkout Step 2 when cart amount is $cartTotal")
                )
                presenter.settingsProvider.back()
            }
            // Both the cart's own warnings and those from collectWarnings must be empty to go on.
            // If either has entries, showCartEmptyMessage is shown instead.
            cart.warnings.isEmpty() && cart.collectWarnings().isEmpty() -> {
                if (isLoggedIn) {
                    // The listener is set before navigating, so it is in place when the payment
                    // screen returns. The returned handle is kept in presenter.subscription.
                    presenter.subscription = presenter.settingsProvider.setResultListener(
                        "CHECKOUT_PAYMENT_RESULT",
                        PaymentResultListener(presenter)
                    )
                    presenter.settingsProvider.navigateTo(FragmentFactoryTwo.instance)
                } else {
                    // A null fallbackMessage is passed as an empty string.
                    presenter.viewState.proceedToPayment(fallbackMessage.orEmpty())
                }
            }
            else ->
                presenter.viewState.showCartEmptyMessage()
        }
    }
}
