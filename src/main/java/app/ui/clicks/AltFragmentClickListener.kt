package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import app.dialogs.ProductSizesDialog
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog

/**
 * [View.OnClickListener] that runs one of several actions on a [Fragment].
 *
 * @param fragment The [Fragment] the action runs on.
 * @param action Selects the action to run.
 */
class AltFragmentClickListener(private val fragment: Fragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 starts Google login, 1 closes the sizes dialog and any other value closes
        // checkout; the fragment must match the action.
        when (action) {
            0 -> {
                val presenter = (fragment as LoginFragment).presenter
                // The start and end handlers wrap the login so progress is shown and always
                // cleared after it terminates.
                val completable = presenter.applySchedulers(presenter.googleLogin.logIn())
                    .k(GoogleLoginStartHandler(presenter, 0))
                    .doAfterTerminate(GoogleLoginEndHandler(presenter, 0))
                presenter.execute(completable)
            }
            1 -> (fragment as ProductSizesDialog).dismiss()
            else -> (fragment as CheckoutDialog).presenter.navigator.close()
        }
    }
}
