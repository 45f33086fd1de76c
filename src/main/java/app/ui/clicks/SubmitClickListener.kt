/*
 * Action 0 submits the login form. It hides the keyboard, validates both fields, then builds a
 * Completable from login, a success step that records the trimmed email, and a flatMap through
 * IndexedFunction. The presenter adds schedulers, start and end handlers and an error handler,
 * then runs it. Every other action passes payload as BrandData to the adapter's onBrandClick. The
 * owner and payload casts must match the action.
 */
package app.ui.clicks

import android.view.View
import app.catalog.brands.BrandCarouselAdapter
import auth.EmailSignInConsumer
import app.ui.clicks.LoginErrorHandler as EmailLoginErrorHandler
import binding.LoginFormBinding
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.util.hideKeyboard
import rxfunctions.IndexedFunction

/**
 * [View.OnClickListener] for the login form submission and for brand item clicks.
 *
 * @param action Selects the action to run.
 * @param owner The object the action runs on.
 * @param payload The data passed to the action.
 */
class SubmitClickListener(private val action: Int, private val owner: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val loginFragment = owner as LoginFragment
                val binding = payload as LoginFormBinding
                val activity = loginFragment.activity
                // A detached fragment has no activity; the keyboard stays open but submission goes
                // on.
                if (activity != null) {
                    hideKeyboard(activity)
                }
                val presenter = loginFragment.presenter
                val email = binding.emailInput.text.toString()
                val password = binding.passwordInput.text.toString()
                // Both fields are validated so that each one can show its own error
                val isEmailValid = presenter.validateEmail(email)
                if (presenter.validatePassword(password) && isEmailValid) {
                    val interactor = presenter.authInteractor
                    val trimmedEmail = email.trim()
                    val trimmedPassword = password.trim()
                    // The event fires at submission time, before login subscribes, so failed
                    // logins are tracked too.
                    interactor.analyticsHelper.trackEvent(AnalyticsEvent.SignInFormSubmitted)
                    val signIn = interactor.authRepository.login(trimmedEmail, trimmedPassword)
                    // onAssembly lets any installed RxJava assembly hooks see these hand-built
                    // operators.
                    val savedSignIn = RxJavaPlugins.onAssembly(
                        SingleDoOnSuccess(signIn, EmailSignInConsumer(interactor, trimmedEmail))
                    )
                    // ignoreElement drops the flatMap result; only completion or an error reaches
                    // the presenter.
                    val completable = RxJavaPlugins.onAssembly(
                        SingleFlatMap(savedSignIn, IndexedFunction(interactor, 5))
                    ).ignoreElement()
                    // The start handler runs on subscription and the end handler after either
                    // completion or error.
                    val loginCompletable = presenter.applySchedulers(completable)
                        .doOnSubscribe(EmailLoginStartHandler(presenter))
                        .doAfterTerminate(EmailLoginEndHandler(presenter, 0))
                    presenter.execute(loginCompletable, onError = EmailLoginErrorHandler(presenter))
                }
            }
            else -> (owner as BrandCarouselAdapter).onBrandClick.invoke(payload as BrandData)
        }
    }
}
