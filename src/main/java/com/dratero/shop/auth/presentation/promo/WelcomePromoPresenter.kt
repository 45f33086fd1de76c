/*
 * Loads the welcome promo once and turns the user's choices into onboarding navigation. Loading
 * first prepares the promo, then fetches its data. On success the data goes to the view state, and
 * on failure the error is logged and reported through the error navigator. Accepting calls
 * acceptWelcomePromo. Declining and pressing back both move on to the onboarding stage.
 */
package com.dratero.shop.auth.presentation.promo

import com.dratero.shop.core.model.remote.WelcomePromoData
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.SchedulerProvider as SettingsRepository
import app.repository.MiscellaneousRepository
import io.reactivex.rxjava3.core.Single
import app.error.ErrorStateUpdater as ErrorNavigator
import moxy.InjectViewState
import app.di.providers.ErrorMessageMapper as BrandAnalytics
import com.dratero.shop.auth.presentation.promo.WelcomePromoView
import timber.log.Timber
import interactors.OnboardingInteractor
import app.di.AppComponent as RepositoryHolder

@InjectViewState
class WelcomePromoPresenter(
    private val router: OnboardingInteractor,
    private val errorNavigator: ErrorNavigator,
    private val repositoryHolder: RepositoryHolder,
    settingsRepository: SettingsRepository,
    brandAnalytics: BrandAnalytics
) : BasePresenter<WelcomePromoView>(
    settingsRepository,
    brandAnalytics
) {

    /**
     * Moxy runs this once per presenter rather than on each attach, so a recreated fragment does
     * not start a second load.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showPromo()
    }

    private fun showPromo() {
        val miscellaneousRepository: MiscellaneousRepository = repositoryHolder.getMiscellaneousRepository()
        // andThen subscribes to the data load only after prepare completes; if prepare fails, the
        // load never runs and the error handler gets that failure.
        val welcomePromo: Single<WelcomePromoData> = miscellaneousRepository.prepareWelcomePromo()
            .andThen(miscellaneousRepository.loadWelcomePromoData())
        welcomePromo
            .applySingleSchedulers()
            .subscribeTo(
                { promo -> viewState.showPromo(promo) },
                { error ->
                    Timber.e(error)
                    // There is no retry here; the failure only sets the error state.
                    errorNavigator.setError()
                }
            )
    }

    fun onAccept() {
        router.acceptWelcomePromo()
    }

    fun onNoThanks() {
        router.goToOnboardingStage()
    }

    /**
     * Back is treated exactly like declining the promo.
     */
    fun onBackPressed() {
        router.goToOnboardingStage()
    }
}
