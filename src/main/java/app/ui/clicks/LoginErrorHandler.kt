package app.ui.clicks

import com.dratero.shop.auth.presentation.login.LoginPresenter
import com.dratero.shop.core.exceptions.WrongEmailOrPasswordException

class LoginErrorHandler(
    val presenter: LoginPresenter
) : (Throwable) -> Unit {
    /**
     * Wrong credentials get a dedicated message on the view. Any other error falls back to the
     * presenter's own error handler.
     */
    override fun invoke(error: Throwable) {
        when (error) {
            is WrongEmailOrPasswordException -> {
                presenter.viewState.showWrongEmailOrPasswordError()
            }
            else -> {
                presenter.getErrorHandler().invoke(error)
            }
        }
    }
}
