/*
 * Presenter for the sign-up screen. It reacts to Facebook account data and language changes,
 * starts e-mail sign-up, and turns a missing Facebook e-mail into a dialog. On first attach it
 * sets up two subscriptions. The Facebook account data subscription only hides the Facebook
 * buttons. The selected-language subscription maps each language to its attribute so the view can
 * show the flag icon. E-mail sign-up can be reached from the button or from the no-email dialog;
 * it logs an analytics event and then navigates on.
 */
package com.dratero.shop.auth.presentation.signup

import android.content.Context
import auth.FacebookAuthInteractor
import auth.GoogleAuthInteractor
import app.screens.TertiaryScreen.Companion.instance as TertiaryScreen
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.exceptions.FacebookNoEmailException
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.LanguageManager
import app.remoteconfig.SchedulerProvider
import io.reactivex.rxjava3.functions.Function
import app.dispatch3.Language
import app.dispatch3.LanguageAttribute
import moxy.InjectViewState
import app.navigation4.ScreenRouter
import navigation.navigateTo
import app.ui.callbacks2.SignUpView

@InjectViewState
class SignUpPresenter(
    val context: Context,
    val router: ScreenRouter,
    val facebookAuthInteractor: FacebookAuthInteractor,
    val googleAuthInteractor: GoogleAuthInteractor,
    val languageStore: LanguageManager,
    val analytics: AnalyticsManager,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper
) : BasePresenter<SignUpView>(schedulers, errorMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val accountDataObservable = mapOptional(facebookAuthInteractor.accountData.observe())
        // The token and e-mail are ignored here; only the view is updated.
        val authCallback = { _: Pair<String, String> ->
            viewState.showSuccess()
        }

        subscribeOnEvents(accountDataObservable, authCallback)

        // Shows the flag of the selected language.
        subscribeObservable(
            applySchedulers(
                languageStore.getLanguageSubject()
                    .map(LanguageMapper),
                false
            ),
            { language ->
                viewState.showErrorResource(language.icon)
            }
        )
    }

    override fun createErrorHandler(): (Throwable) -> Unit = SignUpErrorHandler()

    override fun onDestroy() {
        // The Google interactor is torn down before the base presenter is destroyed.
        googleAuthInteractor.onDestroy()
        super.onDestroy()
    }

    inner class SignUpErrorHandler : DefaultErrorHandler() {

        override fun handleError(error: Throwable) {
            when (error) {
                is FacebookNoEmailException -> viewState.showWelcome()
                else -> super.handleError(error)
            }
        }
    }

    fun signUpWithEmail() {
        // The event is tracked before navigation and tagged with the e-mail platform code.
        analytics.trackEventWithParams(
            AnalyticsEvent.SignUpStarted,
            mapOf(AnalyticsParam.SignUpPlatformParam to AnalyticsAuthPlatform.Email.code)
        )
        router.navigateTo(TertiaryScreen)
    }

    /**
     * A single stateless mapper instance, shared by every language emission.
     */
    private object LanguageMapper : Function<Language, LanguageAttribute> {
        override fun apply(language: Language) = LanguageAttribute.of(language)
    }
}
