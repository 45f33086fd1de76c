package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import io.reactivex.rxjava3.functions.Action

/**
 * Hides the e-mail sign-in progress once the login form's sign-in ends, with success or error.
 */
class EmailLoginEndHandler(private val presenter: LoginPresenter, private val kind: Int) : Action {
    override fun run() {
        presenter.viewState.hideLoginWithEmailProgress()
    }
}
