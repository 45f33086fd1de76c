package app.callbacks

import com.dratero.shop.account.presentation.MyOrdersPresenter

/**
 * A message for the screen of [presenter], chosen by [kind]. Kind 3, the my-orders screen's
 * track-delivery link (SwitchedFunction1 kind 2): no app could open the link, and the message
 * says so as a toast.
 */
class PresenterAction(
    private val presenter: Any,
    private val kind: Int,
) : (String) -> Unit {

    override fun invoke(message: String) {
        (presenter as MyOrdersPresenter).viewState.showToast(message)
    }
}
