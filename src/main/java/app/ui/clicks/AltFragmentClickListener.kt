package app.ui.clicks

import android.view.View
import androidx.fragment.app.Fragment
import app.dialogs.ProductSizesDialog
import com.dratero.shop.auth.presentation.login.LoginFragment

/**
 * [View.OnClickListener] that runs one of several actions on a [Fragment].
 *
 * @param fragment The [Fragment] the action runs on.
 * @param action Selects the action to run.
 */
class AltFragmentClickListener(private val fragment: Fragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Action 0 starts Google login and 1 closes the sizes dialog; the fragment must match the
        // action.
        when (action) {
            0 -> {
                val presenter = (fragment as LoginFragment).presenter
                // The start and end handlers wrap the login so progress is shown and always
                // cleared after it terminates.
                val completable = presenter.applySchedulers(presenter.googleAuthInteractor.signIn())
                    .doOnSubscribe(GoogleLoginStartHandler(presenter, 0))
                    .doAfterTerminate(GoogleLoginEndHandler(presenter, 0))
                presenter.execute(completable)
            }
            1 -> (fragment as ProductSizesDialog).dismiss()
        }
    }
}
