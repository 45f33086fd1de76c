/*
 * A shared Moxy presenter base for onboarding screens. On first view attach it has the subclass
 * load its preferences, then tracks a start or stage analytics event for the subclass's stage.
 * Subclasses supply loadPreferences, stage and createRequest, and may extend buildItems.
 * refreshItems sends the built list, which starts with header, to the view state. Errors go
 * through ErrorHandler, which always shows the view's error state.
 */
package com.dratero.shop.onboarding.presentation

import repositories.BrandPreferenceRepository
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.analytics.ScreenAnalytics
import com.dratero.shop.core.exceptions.response.ResponseException
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.core.presentation.BasePresenter
import interactors.OnboardingInteractor
import io.reactivex.rxjava3.core.Completable
import items.OnboardingHeader
import moxy.InjectViewState
import com.dratero.shop.core.analytics.AnalyticsParam.OnboardingStageParam
import app.remoteconfig.RemoteConfigProvider as CoreRepository
import app.remoteconfig.SchedulerProvider as SettingsRepository
import app.di.providers.ErrorMessageMapper as BrandAnalytics
import com.dratero.shop.core.model.OnboardingFlowVariant
import views.OnboardingView

@InjectViewState
abstract class BaseOnboardingPresenter<V : OnboardingView>(
    val useCase: OnboardingInteractor,
    private val dataStore: BrandPreferenceRepository,
    protected val configRepository: CoreRepository,
    private val analytics: ScreenAnalytics,
    settingsRepository: SettingsRepository,
    brandAnalytics: BrandAnalytics
) : BasePresenter<V>(settingsRepository, brandAnalytics) {

    abstract fun loadPreferences()

    abstract val stage: OnboardingStage

    /**
     * Both fields are lateinit, so header must be assigned before buildItems runs, otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onboardingFlowVariant: OnboardingFlowVariant
    lateinit var header: OnboardingHeader

    /**
     * loadPreferences runs before the event is tracked, because the tracking reads stage.
     */
    final override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadPreferences()
        // The first stage logs the start event, and any later stage logs the generic stage event.
        val event = if (stage == OnboardingStage.getFirstStage()) AnalyticsEvent.PersonalizationOnboardingStart else AnalyticsEvent.PersonalizationOnboardingStage
        analytics.trackEvent(
            event, mapOf(
                OnboardingStageParam to stage.code,
                AnalyticsParam.ScreenName to when (stage) {
                    // This when is an expression with no else branch, so a new OnboardingStage
                    // value will not compile until it gets a screen mapping.
                    OnboardingStage.ShopPreference -> AnalyticsScreen.ShopPreferences
                    OnboardingStage.BrandPreference -> AnalyticsScreen.BrandPreferences
                }.analyticsName
            )
        )
    }

    inner class ErrorHandler : DefaultErrorHandler() {
        override fun onError(error: Throwable) {
            // A ResponseException skips the default handling but still reaches showErrorState. Any
            // other error gets both.
            if (error !is ResponseException) super.onError(error)
            (viewState as OnboardingView).showErrorState()

        }
    }


    /**
     * This is final, so every onboarding presenter uses ErrorHandler.
     */
    final override fun createErrorHandler(): (Throwable) -> Unit = ErrorHandler()

    abstract fun createRequest(): Completable


    /**
     * The base list holds only header, and overrides add their items after it.
     */
    open fun buildItems(): ArrayList<Any> {
        val itemList = ArrayList<Any>()
        itemList.add(header)
        return itemList
    }

    fun refreshItems(): ArrayList<Any> {
        // The built list is copied before it goes to the view. The cast holds because
        // toMutableList returns an ArrayList.
        val itemList = buildItems().toMutableList() as ArrayList<Any>
        viewState.setItems(itemList)
        return itemList
    }
}
