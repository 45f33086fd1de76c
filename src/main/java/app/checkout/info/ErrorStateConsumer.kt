/*
 * Handles an error by setting the presenter's selected pickup point to the given state. It then
 * shows that pickup point in the view, or hides the pickup point when the state is null.
 */
package app.checkout.info

import app.checkout2.DeliveryOptionData
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import io.reactivex.rxjava3.functions.Consumer

internal class ErrorStateConsumer(
    private val presenter: CheckoutUserInfoPresenter,
    private val errorState: DeliveryOptionData.Pudo?
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        presenter.selectedPickupPoint = errorState
        if (errorState != null) {
            presenter.viewState.showPickupPoint(errorState)
        } else {
            presenter.viewState.hidePickupPoint()
        }
    }
}
