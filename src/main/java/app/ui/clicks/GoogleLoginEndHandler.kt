package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * Hides the Google sign-in progress once the login presenter's Google sign-in ends, with success
 * or error.
 */
class GoogleLoginEndHandler(private val presenter: LoginPresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.viewState.hideGoogleLoginProgress()
    }
}
