package interactors

import androidx.core.os.bundleOf
import app.navigation4.NavigationRouter
import app.navigation4.ScreenRouter
import app.repository.AccountRepository
import com.dratero.shop.core.model.OnboardingFlowVariant
import com.dratero.shop.core.model.OnboardingStage
import com.dratero.shop.onboarding.presentation.brand.BrandPreferencesFragment
import com.dratero.shop.onboarding.presentation.shop.ShopPreferencesFragment
import com.dratero.shop.main.navigation.AppScreen
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.FragmentScreen
import fragments.BaseOnboardingFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The onboarding flow on the screen router: the welcome promo's answer, then each preference stage
 * in place of the screen before it, and the main screen, as the only one, once no stage is left.
 */
class OnboardingInteractor(
    private val router: ScreenRouter,
    private val accountRepository: AccountRepository,
) {
    /** The promo comes with the newsletter: accepting it subscribes the user, then onboarding goes on. */
    fun acceptWelcomePromo() {
        accountRepository.setNewsletterSubscribed(true)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { goToOnboardingStage() }
    }

    fun goToOnboardingStage(
        stage: OnboardingStage? = OnboardingStage.getFirstStage(),
        variant: OnboardingFlowVariant = OnboardingFlowVariant.ShopAndBrand,
    ) {
        val fragment = when (stage) {
            OnboardingStage.ShopPreference -> ShopPreferencesFragment()
            OnboardingStage.BrandPreference -> BrandPreferencesFragment()
            // Past the last stage (or with onboarding disabled) the user goes on into the app.
            null -> return router.executeCommands(BackTo(null), Replace(AppScreen.Main))
        }
        fragment.arguments = bundleOf(BaseOnboardingFragment.FLOW_VARIANT to variant.value)
        NavigationRouter.replaceScreen(router, FragmentScreen { fragment })
    }
}
