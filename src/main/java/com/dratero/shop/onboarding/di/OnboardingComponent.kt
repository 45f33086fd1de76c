/*
 * Assembles the onboarding presenters by hand from the fragment's app component, the registry's
 * StoreComponent and the signed-in user's component. Every dependency is a getter, so each
 * presenter built here receives its own interactor, repository and error mapper, read from the
 * components at that moment.
 */
package com.dratero.shop.onboarding.di

import app.di.ComponentRegistry
import app.di.StoreComponent
import app.di.providers.BaseFragment
import app.di.providers.ErrorMessageMapper
import brandsearch.SearchInteractor
import com.dratero.shop.onboarding.presentation.brand.BrandPreferencesPresenter
import com.dratero.shop.onboarding.presentation.shop.ShopPreferencesPresenter
import interactors.OnboardingInteractor
import repositories.BrandPreferenceRepository

/**
 * Builds the onboarding screens' presenters from the screen's app component and the signed-in
 * user's component (the brand stage lists the brands that the user's search finds).
 */
class OnboardingComponent(private val fragment: BaseFragment) {
    private val appComponent get() = fragment.appComponent

    /**
     * Casts the registry's component to StoreComponent; any other component type fails here with
     * ClassCastException.
     */
    val interactor: OnboardingInteractor
        get() = OnboardingInteractor((ComponentRegistry.get() as StoreComponent).cache, appComponent.getAccountRepository())

    private val repository: BrandPreferenceRepository
        get() {
            // With no user component the getter throws IllegalStateException with this message, so
            // neither presenter can be created before sign-in.
            val userComponent = checkNotNull(appComponent.getUserComponentProvider().userComponent()) {
                "The onboarding preferences are a signed-in user's"
            }
            // The brand search pairs the app's search service with the user's account repository,
            // not the app-level one used beside it.
            val brands = SearchInteractor(appComponent.getSearchService(), userComponent.accountRepository)
            return BrandPreferenceRepository(
                appComponent.context, appComponent.getAccountRepository(), brands,
                userComponent.genderSelectionManager, appComponent.getInterests()
            )
        }

    /**
     * Built from storage, preferences, resources and the language manager, anew for each
     * presenter.
     */
    private val errorMapper: ErrorMessageMapper
        get() = ErrorMessageMapper(
            appComponent.getStorage(), appComponent.getPreferences2(), appComponent.getResources(), appComponent.getLanguageManager()
        )

    /** The brand stage's presenter, under the name that its presenters binder calls. */
    fun createPresenter() = BrandPreferencesPresenter(
        appComponent.context, interactor, repository, appComponent.getProductViewModel(), appComponent.getAnalytics(),
        appComponent.getSchedulerProvider(), errorMapper
    )

    internal fun createShopPreferencesPresenter() = ShopPreferencesPresenter(
        appComponent.context, interactor, repository, appComponent.getAccountRepository(), appComponent.getProductViewModel(),
        appComponent.getAnalytics(), appComponent.getSchedulerProvider(), errorMapper
    )
}
