/*
 * An Rx Action that, when run, logs a language-change event and then starts three independent
 * jobs. These are categoriesRepository.saveLanguage, categoriesRepository.clearCache and
 * eppoRemoteConfigManager.refresh, all for the target language.
 */
package auth

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import app.language.Language
import app.log.AppLogger
import app.util.RequestLogger

class LanguageChangeAction(
    private val dependencies: AppRepositories,
    private val fromLanguage: Language,
    private val toLanguage: Language,
) : Action {
    override fun run() {
        with(dependencies) {
            // Locale tags use BCP 47 form; for example, Portuguese in Brazil is sent as "pt-BR".
            analyticsHelper.trackEventWithParams(
                AnalyticsEvent.LanguageChanged,
                mapOf(
                    AnalyticsParam.OldLanguageParam to fromLanguage.locale.toLanguageTag(),
                    AnalyticsParam.NewLanguageParam to toLanguage.locale.toLanguageTag(),
                    AnalyticsParam.ScreenNameParam to AnalyticsScreen.Language.analyticsName,
                ),
            )

            val strategy = AppLogger.ErrorLogger
            // mergeArrayDelayError subscribes to all three jobs together. Each job logs its own
            // error at debug level and then completes, so one failure never cancels the others and
            // the merged Completable always completes.
            RequestLogger.subscribe(
                Completable.mergeArrayDelayError(
                    categoriesRepository.saveLanguage(toLanguage)
                        .doOnError(strategy::debug)
                        .onErrorComplete(),
                    categoriesRepository.clearCache(toLanguage)
                        .doOnError(strategy::debug)
                        .onErrorComplete(),
                    eppoRemoteConfigManager.refresh()
                        .doOnError(strategy::debug)
                        .onErrorComplete(),
                )
            )
        }
    }
}
