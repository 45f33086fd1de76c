/*
 * Runs the side effects of a language switch. It records an analytics event with the old and new
 * language tags and passes the current user to a TaggedCallback. It then refreshes the user,
 * clears the category cache for the new language, saves that language and initializes the
 * experiment flags, all at the same time.
 */
package di

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import app.graphql.input.TaggedCallback as DispatchingConsumer
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import app.dispatch3.Language
import logging.Logger
import io.reactivex.rxjava3.kotlin.subscribeBy

class LanguageChangeAction(
    val deps: MainInteractor,
    val fromLanguage: Language,
    val toLanguage: Language
) : Action {

    override fun run() {
        deps.analyticsHelper.trackEventWithParams(
            AnalyticsEvent.LanguageChanged, mapOf(
                AnalyticsParam.OldLanguageParam to fromLanguage.locale.toLanguageTag(),
                AnalyticsParam.NewLanguageParam to toLanguage.locale.toLanguageTag()
            )
        )
        // The subscription is not kept, and a failure to load the user is only logged.
        deps.userInteractor.getCurrentUser().doOnSuccess(DispatchingConsumer(deps, 3)).subscribeBy(onError = { Logger.log(it) })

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
                    deps.eppoRemoteConfigManager.initialize()
                        .doOnError { Logger.log(it) }
                        .onErrorComplete()
                )
                ).subscribeBy()
    }
}
