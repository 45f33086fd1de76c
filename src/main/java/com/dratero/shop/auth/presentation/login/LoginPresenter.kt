/*
 * Presenter for the log-in screen. It reacts to Facebook account data, checks the typed e-mail and
 * password, and sends errors to the view. On first attach it subscribes to the Facebook
 * interactor's account data. Each token and e-mail pair that arrives updates the view, and the
 * credentials are then cached through the auth interactor. The validation methods return a Boolean
 * and also show or clear the matching field error, so a caller gets both the result and the UI
 * change.
 */
package com.dratero.shop.auth.presentation.login

import android.util.Patterns
import auth.AuthInteractor
import auth.FacebookAuthInteractor
import auth.GoogleAuthInteractor
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.exceptions.FacebookNoEmailException
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider
import app.ui.clicks.LoginView
import moxy.InjectViewState
import app.navigation4.ScreenRouter

@InjectViewState
class LoginPresenter(
    val router: ScreenRouter,
    val authInteractor: AuthInteractor,
    val facebookAuthInteractor: FacebookAuthInteractor,
    val googleAuthInteractor: GoogleAuthInteractor,
    val analytics: AnalyticsManager,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper
) : BasePresenter<LoginView>(schedulers, errorMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val accountDataObservable = mapOptional(facebookAuthInteractor.accountData.observe())
        // Destructures the pair as token, then e-mail; the view is updated before the credentials
        // are cached.
        val authCallback = { (token, email): Pair<String, String> ->
            viewState.showSuccess()
            viewState.back()
            viewState.showWelcome(email)
            authInteractor.cacheCredentials(token, email)
        }

        subscribeOnEvents(accountDataObservable, authCallback)
    }

    override fun createErrorHandler(): (Throwable) -> Unit = LoginErrorHandler()

    override fun detachView(view: LoginView?) {
        // Runs before super.detachView so the command still reaches the view that is leaving.
        viewState.hideKeyboard()
        super.detachView(view)
    }

    fun validateEmail(email: String): Boolean {
        val trimmedEmail = email.trim()
        return when {
            trimmedEmail.isEmpty() -> {
                viewState.showEmailEmptyError()
                false
            }
            !Patterns.EMAIL_ADDRESS.matcher(trimmedEmail).matches() -> {
                viewState.showEmailInvalidFormatError()
                false
            }
            else -> {
                viewState.hideEmailError()
                true
            }
        }
    }

    fun validatePassword(password: String): Boolean {
        val trimmedPassword = password.trim()
        // Only blank input fails: "   " trims to empty and shows the empty-password error, but the
        // password passed in is not changed.
        return trimmedPassword.isNotEmpty().also { if (!it) viewState.showPasswordError(R.string.password_empty_validation_error) else viewState.hidePasswordError() }
    }

    inner class LoginErrorHandler : DefaultErrorHandler() {

        /**
         * A missing Facebook e-mail gets its own message; any other error falls back to the base
         * handling.
         */
        override fun handleError(error: Throwable) {
            when (error) {
                is FacebookNoEmailException -> viewState.showFacebookNoEmailError()
                else -> super.handleError(error)
            }
        }
    }

    override fun onDestroy() {
        googleAuthInteractor.onDestroy()
        super.onDestroy()
    }
}
