/*
 * Routes email sign-up errors: a UserAlreadyExistsException shows the already-exists message on
 * the view, and every other throwable goes to the presenter's defaultOnError.
 */
package app.ui.callbacks2

import com.dratero.shop.auth.presentation.signup.SignUpWithEmailPresenter
import com.dratero.shop.core.exceptions.UserAlreadyExistsException
import com.dratero.shop.core.presentation.BasePresenter

class SignUpWithEmailErrorHandler(val presenter: SignUpWithEmailPresenter) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (error) {
            is UserAlreadyExistsException -> {
                // A null message becomes the text "null" here.
                presenter.viewState.showEmailAlreadyExists(error.message.toString())
            }
            else -> presenter.defaultOnError(error)
        }
    }
}
