/*
 * Handles the result the payment screen sends back, keyed by an integer code.
 */
package app.checkout.info

import app.foreground.observeOnForeground
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.github.terrakok.cicerone.ResultListener

internal class PaymentResultListener(
    private val presenter: CheckoutUserInfoPresenter
) : ResultListener {
    override fun onResult(result: Any) {
        when (result) {
            // Code 0 clears the cart. Progress is shown on subscribe and hidden after the Single
            // terminates, whether it succeeds or fails.
            0 -> {
                val clearCart = presenter.withProgress(presenter.cartRepository.clearCart().observeOnForeground())
                    .doOnSubscribe { presenter.showProgress() }
                    .doAfterTerminate { presenter.hideProgress() }
                presenter.subscribeSingle(clearCart)
            }

            -1 -> {
                // Code -1 goes back, then sends Unit under CHECKOUT_RESULT. Any other value,
                // including a non-Int one, does nothing.
                presenter.settingsProvider.back()
                presenter.settingsProvider.sendResult(Unit, "CHECKOUT_RESULT")
            }
        }
    }
}
