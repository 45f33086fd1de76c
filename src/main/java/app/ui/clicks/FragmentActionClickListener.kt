package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import ui.discount.InvalidDiscountCodeDialog

/**
 * [View.OnClickListener] that runs one of several actions on a [Fragment].
 *
 * @param fragment The [Fragment] the action runs on.
 * @param action Selects the action to run.
 */
class FragmentActionClickListener(private val fragment: Fragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 starts Facebook login, 1 continues checkout and any other value dismisses the
        // discount dialog; the cast fails if the fragment type does not match the action.
        when (action) {
            0 -> {
                val loginFragment = fragment as LoginFragment
                val presenter = loginFragment.presenter
                val completable = presenter.applySchedulers(presenter.facebookLogin.logIn(loginFragment))
                    .k(FacebookLoginStartHandler(presenter, 0))
                    .doAfterTerminate(FacebookLoginEndHandler(presenter, 0))
                presenter.execute(completable)
            }
            1 -> {
                val presenter = (fragment as CheckoutDialog).presenter
                val router = presenter.router
                // The checkout route follows the presenter's current state at click time.
                if (presenter.currentState().isAlternativeCheckout) {
                    router.openAlternativeCheckout(true)
                } else {
                    router.openCheckout(true)
                }
            }
            else -> (fragment as InvalidDiscountCodeDialog).dismiss()
        }
    }
}
