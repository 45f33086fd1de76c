package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * Hides the Facebook sign-in progress once the login presenter's Facebook sign-in ends, with success
 * or error.
 */
class FacebookLoginEndHandler(private val presenter: LoginPresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.viewState.hideFacebookLoginProgress()
    }
}
