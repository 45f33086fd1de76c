package app.auth.resetpassword

import com.dratero.shop.auth.presentation.forgotpassword.ForgotPasswordPresenter
import com.dratero.shop.core.exceptions.WrongEmailException
import app.di.providers.ThrowableHandler

class EmailErrorHandler(val presenter: ForgotPasswordPresenter) :
    ThrowableHandler() {

        /**
         * Only WrongEmailException is shown on the email field; every other error uses the
         * presenter's default handling.
         */
        override fun onError(error: Throwable) {
            when (error) {
                is WrongEmailException -> {
                    // The message is converted with toString, so a null message is shown as the
                    // text "null".
                    presenter.viewState.showEmailError(error.message.toString())
                }
                else -> presenter.getErrorHandler().invoke(error)
            }
        }
    }
