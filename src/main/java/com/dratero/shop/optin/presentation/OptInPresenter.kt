/*
 * Loads the welcome promo for the opt-in dialog and reports opt-in results to analytics. When the
 * first view attaches, it reads the cached promo, falls back to a remote load if the cache yields
 * nothing, and shows the promo. Any failure finishes the opt-in with false instead. The dialog
 * reads eventSink directly to report its dismissal.
 */
package com.dratero.shop.optin.presentation

import analytics2.EmailParam
import analytics2.MetadataParam
import analytics2.OptInParam
import analytics2.OriginParam
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.presentation.BasePresenter
import app.di.providers.ErrorMessageMapper
import app.remoteconfig.PopupQueue
import app.remoteconfig.SchedulerProvider
import app.brandsearch.CompositeHandler
import moxy.InjectViewState
import optindomain.OptInInteractor
import optindomain.WelcomePromoInteractor
import app.welcome.promo.OptInView

@InjectViewState
class OptInPresenter(

    val optInInteractor: OptInInteractor,
    val analyticsManager: AnalyticsManager,
    val welcomePromoInteractor: WelcomePromoInteractor,
    val compositeHandler: CompositeHandler,

    val eventSink: PopupQueue,

    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<OptInView>(schedulerProvider, errorMessageMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val repository = welcomePromoInteractor.repository
        // Cached promo first, remote one when nothing is cached
        val single = repository.getCachedWelcomePromo()
            .switchIfEmpty(repository.loadWelcomePromo())
        // Uses BasePresenter's subscribe with its scheduler setup. The success handler fills the
        // dialog text, and the error handler closes it without the success toast.
        subscribe(
            applySchedulers(single),
            { viewState.showWelcomePromo(it) },
            { viewState.finishOptIn(false) }
        )
    }

    /**
     * Reports the same subscribed flag and email twice. The first report is an OptIn event tagged
     * with the origin "newsletter_apps". The second is keyed by the user's memberId.
     */
    fun trackOptIn(subscribed: Boolean, user: User) {
        analyticsManager.trackEvent(
            AnalyticsEvent.OptIn,
            mapOf(
                OptInParam to subscribed,
                EmailParam to user.email,
                MetadataParam to mapOf(OriginParam.analyticsName to "newsletter_apps")
            )
        )

        analyticsManager.trackWithParams(
            user.memberId,
            mapOf(
                EmailParam to user.email,
                OptInParam to subscribed,
            )
        )
    }
}
