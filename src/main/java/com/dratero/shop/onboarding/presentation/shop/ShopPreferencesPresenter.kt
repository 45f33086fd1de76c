/*
 * Loads the shop preferences into a list the fragment also edits, then loads the current user to
 * build a greeting header, and refreshes the items. While it loads, a loading indicator is shown
 * and then hidden. Continue is enabled whenever at least one preference is selected. The request
 * sends the slugs of the selected preferences.
 */
package com.dratero.shop.onboarding.presentation.shop

import android.content.Context
import app.di.providers.ErrorMessageMapper as BrandAnalytics
import com.dratero.shop.R
import com.dratero.shop.core.analytics.ScreenAnalytics
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.core.model.local.User
import com.dratero.shop.onboarding.presentation.BaseOnboardingPresenter
import io.reactivex.rxjava3.core.Completable
import moxy.InjectViewState
import interactors.OnboardingInteractor
import items.OnboardingHeader
import models.ShopPreference
import repositories.BrandPreferenceRepository
import app.remoteconfig.RemoteConfigProvider as CoreRepository
import app.remoteconfig.SchedulerProvider as SettingsRepository
import views.ShopPreferencesView
import app.repository.AccountRepository as UserInteractor

@InjectViewState
internal class ShopPreferencesPresenter(
    private val context: Context,
    onboardingInteractor: OnboardingInteractor,
    private val shopInteractor: BrandPreferenceRepository,
    private val userInteractor: UserInteractor,
    repository: CoreRepository,
    tracker: ScreenAnalytics,
    settingsProvider: SettingsRepository,
    brandAnalytics: BrandAnalytics
) : BaseOnboardingPresenter<ShopPreferencesView>(
    onboardingInteractor,
    shopInteractor,
    repository,
    tracker,
    settingsProvider,
    brandAnalytics
) {
    /**
     * Mutable and public because the fragment replaces entries in place. Each successful load
     * appends to it without clearing it first.
     */
    val shopPreferences = ArrayList<ShopPreference>()

    override val stage: OnboardingStage
        get() = OnboardingStage.ShopPreference

    /**
     * The base items come first, followed by the preferences in their list order.
     */
    public override fun buildItems(): ArrayList<Any> {
        val items = super.buildItems()
        items.addAll(shopPreferences)
        return items
    }

    /**
     * The preferences are added before the user is fetched, so the list is filled by the time the
     * success callback builds the header and refreshes.
     */
    override fun loadPreferences() {
        shopInteractor.loadShopPreferences()
            .doOnSuccess(shopPreferences::addAll)
            .flatMap { userInteractor.currentUser.toSingle() }
            .withLoading()
            .doOnSubscribe { viewState.showLoading() }
            .doAfterTerminate { viewState.hideLoading() }
            .subscribeSingle({ user: User ->
                viewState.showContent()
                // Called once after loading, so selections that arrive already made enable
                // Continue straight away.
                updateSelectionState()
                // If the user has no name, the generic greeting without a name is used.
                val title = user.name?.let { name ->
                    context.getString(R.string.hello_name_welcome_to_otriums_community, name)
                } ?: context.getString(R.string.hello_welcome_to_otriums_community)
                // The number of header stages depends on the onboarding flow variant
                val headerStage = when (onboardingFlowVariant.ordinal) {
                    // Ordinals 0 and 1 map to themselves, and any other ordinal uses the total
                    // number of onboarding stages.
                    0 -> 0
                    1 -> 1
                    else -> OnboardingStage.values().size
                }
                // This must be set before the refresh below so that the rebuilt items include the
                // new header.
                header = OnboardingHeader(
                    title,
                    stage.position,
                    context.getString(R.string.select_your_preferred_stores),
                    headerStage
                )
                refreshItems()
            })
    }

    /**
     * Sends only the slugs of the selected preferences, as built by the helper below.
     */
    override fun createRequest(): Completable =
        shopInteractor.updateShopPreferences(selectedShopPreferences())

    fun updateSelectionState() {
        // One selected preference is enough to enable Continue; with none, or an empty list, it is
        // disabled.
        when (shopPreferences.any { it.isSelected }) {
            true -> viewState.enableContinue()
            else -> viewState.disableContinue()
        }
    }

    /**
     * Keeps the list order, so slugs go out in the order the preferences were loaded.
     */
    private fun selectedShopPreferences(): List<String> = shopPreferences
        .filter { it.isSelected }
        .map { it.slug }
}
