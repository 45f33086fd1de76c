package di

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import consumers.DispatchingConsumer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import languages.Language
import logging.Logger
import rxextensions.subscribeBy

/**
 * Runs after a language switch; fromLanguage is used only in the analytics event.
 */
class LanguageChangeAction(
    val deps: MainInteractor,
    val fromLanguage: Language,
    val toLanguage: Language
) : Action {

    override fun run() {
        // Languages are sent as BCP 47 tags, for example "en-US".
        deps.analyticsHelper.trackEvent(
            AnalyticsEvent.LanguageChanged, mapOf(
                AnalyticsParam.OldLanguageParam to fromLanguage.locale.toLanguageTag(),
                AnalyticsParam.NewLanguageParam to toLanguage.locale.toLanguageTag()
            )
        )
        // Both chains are fire-and-forget. The four refreshes below run merged; each logs and
        // swallows its own error, so one failure never stops the others.
        deps.userInteractor.getCurrentUser().doOnSuccess(DispatchingConsumer(deps, 3)).subscribeBy()

        (
                Completable.mergeArrayDelayError(
                    deps.userInteractor.refreshUser()
                        .doOnError { Logger.log(it) }
                        .onErrorComplete(),
                    deps.categoriesRepository.clearCache(toLanguage)
                        .doOnError { Logger.log(it) }
                        .onErrorComplete(),
                    deps.categoriesRepository.saveLanguage(toLanguage)
                        .doOnError { Logger.log(it) }
                        .onErrorComplete(),
                    deps.eppoRemoteConfigManager.refresh()
                        .doOnError { Logger.log(it) }
                        .onErrorComplete()
                )
                ).subscribeBy()
    }
}
