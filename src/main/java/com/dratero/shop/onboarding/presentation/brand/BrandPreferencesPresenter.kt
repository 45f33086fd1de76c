/*
 * Presenter for the brand onboarding step. It loads the whole brand catalogue into allBrands and
 * reveals it to the view through preferences, twelve brands at a time. buildItems adds, after the
 * base class's items, a brand-count item, the revealed brands and, while more remain, a loading
 * item. The fragment edits preferences and then calls refreshItems and updateSelectionState.
 * createRequest sends only the brands that are selected.
 */
package com.dratero.shop.onboarding.presentation.brand

import android.content.Context
import com.dratero.shop.R
import com.dratero.shop.core.analytics.ScreenAnalytics
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import app.remoteconfig.RemoteConfigProvider as CoreRepository
import app.remoteconfig.SchedulerProvider as SettingsRepository
import items.OnboardingHeader
import interactors.OnboardingInteractor
import io.reactivex.rxjava3.core.Completable
import items.LoadingItem
import items.PlusBrandsItem
import models.BrandPreference
import moxy.InjectViewState
import repositories.BrandPreferenceRepository
import app.di.providers.ErrorMessageMapper as BrandAnalytics
import views.BrandPreferencesView

@InjectViewState
class BrandPreferencesPresenter(
    private val context: Context,
    onboardingInteractor: OnboardingInteractor,
    private val repository: BrandPreferenceRepository,
    coreRepository: CoreRepository,
    screenAnalytics: ScreenAnalytics,
    settingsRepository: SettingsRepository,
    brandAnalytics: BrandAnalytics
) : BaseOnboardingPresenter<BrandPreferencesView>(
    onboardingInteractor,
    repository,
    coreRepository,
    screenAnalytics,
    settingsRepository,
    brandAnalytics
) {

    override val stage: OnboardingStage
        get() = OnboardingStage.BrandPreference

    /**
     * Lazy, so the string is read from context once and the same item is reused in every rebuild.
     */
    private val plusBrandsItem: PlusBrandsItem by lazy {
        PlusBrandsItem(context.getString(R.string.plus_250_brands))
    }

    private val loadingItem: LoadingItem by lazy {
        LoadingItem()
    }

    override fun buildItems(): ArrayList<Any> = super.buildItems().apply {
        add(plusBrandsItem)
        addAll(preferences)
        // Example: 30 loaded and 12 revealed appends loadingItem; once all 30 are revealed it is
        // left out.
        if (preferences.size < allBrands.size) {
            add(loadingItem)
        }
    }

    val allBrands = arrayListOf<BrandPreference>()
    val preferences = arrayListOf<BrandPreference>()

    override fun loadPreferences() {
        repository.loadBrands()
            .doOnSuccess {
                allBrands.addAll(it)
                // With nothing revealed yet and 30 brands returned, drop(0).take(12) reveals the
                // first 12.
                preferences.addAll(allBrands.drop(preferences.size).take(12))
            }
            .withLoading()
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribeSingle({
                viewState.showContent()
                updateSelectionState()
                // Step count shown in the header depends on the flow variant
                val currentStep = when (onboardingFlowVariant.ordinal) {
                    0 -> 0
                    1 -> 1
                    2 -> OnboardingStage.values().size
                    else -> throw NoWhenBranchMatchedException()
                }
                val title = context.getString(R.string.which_of_these_brands_do_you_like)
                val description = context.getString(R.string.we_will_add_these_brands_to_your_favourites)
                header = OnboardingHeader(
                    title,
                    stage.position,
                    description,
                    currentStep
                )
                // Runs after the header is assigned, so the rebuild sees the new header.
                refreshItems()
            })
    }

    override fun createRequest(): Completable = repository.updateBrandPreferences(
        preferences.filter { it.isSelected }
    )

    /**
     * Continue is enabled while at least one revealed brand is selected; with no selection, or an
     * empty list, it is disabled.
     */
    fun updateSelectionState() {
        if (preferences.any { it.isSelected }) {
            viewState.enableContinue()
        } else {
            viewState.disableContinue()
        }
    }
}
