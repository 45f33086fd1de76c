package app.presentation.handlers

import app.checkout.payment.CheckoutFragment
import app.remoteconfig.PopupState
import app.main.navigation.MainView
import app.main.navigation.PresenterAction
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.main.presentation.MainPresenter

/**
 * Function object shared by several callbacks; [kind] selects which one runs on [target].
 */
class ItemClickLambda(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind casts target and arg to a fixed type; the wrong pair throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        val target = this.target
        return when (kind) {
            1 -> {
                val address = target as Cart.CartAddress?
                address?.firstName
            }
            2 -> {
                val mainPresenter = target as MainPresenter
                val popupState = arg as PopupState
                // NoPopup shows nothing and leaves the queue at once.
                when (popupState) {
                    is PopupState.InAppMessage ->
                        (mainPresenter.viewState as MainView).showDialog(
                            popupState.inAppMessage,
                            { PresenterAction(mainPresenter, popupState).invoke() }
                        )
                    is PopupState.NoPopup -> PresenterAction(mainPresenter, popupState).invoke()
                }
                Unit
            }
            else -> {
                // Any kind other than 0 to 2 lands here and expects a CheckoutFragment.
                val view = target as CheckoutFragment
                val message = arg as String
                view.showToast(message)
                Unit
            }
        }
    }
}
