package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException
import com.dratero.shop.core.presentation.BasePresenter

class LoginErrorHandler(
    val presenter: LoginPresenter
) : BasePresenter<LoginView>.ViewErrorHandler() {
    /**
     * Wrong credentials get a dedicated message on the view. Any other error falls back to the
     * base handler.
     */
    override fun onError(error: Throwable) {
        when (error) {
            is WrongEmailOrPasswordException -> {
                presenter.viewState.showWrongEmailOrPasswordError()
            }
            else -> {
                super.onError(error)
            }
        }
    }
}
