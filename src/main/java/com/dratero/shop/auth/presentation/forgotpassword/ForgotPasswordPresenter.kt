package com.dratero.shop.auth.presentation.forgotpassword

import android.util.Patterns
import app.auth.resetpassword.ForgotPasswordView
import app.di.providers.ErrorMessageMapper
import app.navigation4.ScreenRouter
import app.remoteconfig.SchedulerProvider
import auth.AuthInteractor
import com.dratero.shop.R
import com.dratero.shop.core.presentation.BasePresenter
import moxy.InjectViewState

/**
 * Presenter of the forgot-password screen: checks the typed email before the reset request is
 * sent (ForgotPasswordClickListener sends it through [interactor]).
 */
@InjectViewState
class ForgotPasswordPresenter(
    val router: ScreenRouter,
    val interactor: AuthInteractor,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<ForgotPasswordView>(schedulers, errorMapper) {

    /** An empty or malformed email shows its error on the email field and returns false. */
    fun validateEmail(email: String): Boolean {
        val trimmedEmail = email.trim()
        if (trimmedEmail.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches()) {
            viewState.showErrorMessage(R.string.email_validation_error)
            return false
        }
        return true
    }
}
