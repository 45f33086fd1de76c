/*
 * Feeds the main menu view with the current language and logs the user out on request. Once the
 * first view attaches, it subscribes to the language stream through BasePresenter and forwards
 * each mapped value to viewState.setLanguage, which reaches MenuFragment.setLanguage. The fragment
 * also uses the router property directly for cart and inbox navigation.
 */
package com.dratero.shop.menu.presentation

import com.google.android.gms.internal.measurement.z6_2
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import app.inbox.InboxLayoutHolder
import cartapi.CartService as AuthInteractor
import app.feature.ConfigInteractor
import app.menu.NotifiableView
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.navigation4.ScreenRouter
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.SchedulerProvider
import app.session.AppDependencies
import app.session.LanguageTagMapper
import session.LogoutReason

/**
 * Moxy supplies viewState from MenuPresenter$$ViewStateProvider, which returns a
 * ReferFriendViewState.
 */
@InjectViewState
class MenuPresenter(
    val configInteractor: ConfigInteractor,
    val userInteractor: AuthInteractor,
    val router: InboxLayoutHolder,
    val tracker: z6_2,
    val languageInteractor: AppDependencies,
    val analyticsTracker: AnalyticsManager,
    screenRouter: ScreenRouter,
    val featureFlags: RootRouter,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<NotifiableView>(schedulerProvider, errorMessageMapper) {

    override fun onFirstViewAttach() {
        // Moxy runs this once, on the first view attach, so the language subscription is not
        // repeated when the view is recreated.
        super.onFirstViewAttach()
        // Language updates are mapped through LanguageTagMapper and pushed to the
        // view without a progress indicator.
        subscribeObservable(languageInteractor.languageManager
            .getLanguageSubject()
            .map { LanguageTagMapper.apply(it) }
            .withProgress(delayError = false)) { language -> viewState.setLanguage(language) }
    }

    /** Logs the user out at their request (the menu's Log out row, once confirmed). */
    fun logout() {
        // configInteractor performs the logout, with LogoutReason.User passed as the reason.
        subscribeCompletable(configInteractor.logout(LogoutReason.User))
    }
}
