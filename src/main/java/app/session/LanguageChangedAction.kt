/*
 * Runs when the app language changes. It first sends an analytics event with the old and new
 * language tags and starts the current-user lookup. It then starts four refresh Completables in
 * parallel: the user refresh, the category cache clear, the language save and the experiment
 * config fetch.
 */
package app.session

import app.dispatch3.Language
import app.log.AppLogger
import app.session.LanguageChangeSuccessHandler
import app.util.logRequest
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action

class LanguageChangedAction(
    val appDependencies: AppDependencies,
    val oldLanguage: Language,
    val newLanguage: Language
) : Action {
    override fun run() {
        // Tags come from Locale.toLanguageTag, so a UK English locale gives "en-GB".
        val params = mapOf(
            AnalyticsParam.OldLanguageParam to oldLanguage.locale.toLanguageTag(),
            AnalyticsParam.NewLanguageParam to newLanguage.locale.toLanguageTag(),
            AnalyticsParam.ScreenParam to AnalyticsScreen.Language.analyticsName
        )
        appDependencies.analyticsHelper.trackEventWithParams(AnalyticsEvent.LanguageChanged, params)

        appDependencies.userInteractor.getCurrentUser()
            .doOnSuccess(LanguageChangeSuccessHandler(appDependencies, 1))
            .logRequest()

        // Each refresh logs its error and then completes, so one failure cannot stop the other
        // tasks in the merge below.
        val refreshUserRequest = appDependencies.userInteractor.refreshUser()
            .doOnError { AppLogger.logError(it) }
            .onErrorComplete()

        val refreshBrandsRequest = appDependencies.categoriesRepository.clearCache(newLanguage)
            .doOnError { AppLogger.logError(it) }
            .onErrorComplete()

        val saveLanguageRequest = appDependencies.categoriesRepository
            .saveLanguage(newLanguage)
            .doOnError { AppLogger.logError(it) }
            .onErrorComplete()

        val refetchEppoConfigRequest = appDependencies.eppoRemoteConfigManager.initialize()
            .doOnError { AppLogger.logError(it) }
            .onErrorComplete()

        // mergeArrayDelayError subscribes to all four at once and finishes only after every one
        // has ended.
        Completable.mergeArrayDelayError(
            refreshUserRequest,
            refreshBrandsRequest,
            saveLanguageRequest,
            refetchEppoConfigRequest
        ).logRequest()
    }
}
