/*
 * Builds AllPopularCategoriesPresenter by pulling each dependency from the app-wide component,
 * cast to ConsciousHomeComponent.Dependencies.
 */
package app.home

import app.di.providers.BaseFragment
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesPresenter
import deeplink.ConsciousHomeComponent

/**
 * Builds the all-popular-categories presenter from the app-wide component, which also provides
 * the pavilion home pages' ConsciousHomeComponent.Dependencies.
 */
class HomeComponentApi(private val appComponent: app.di.AppComponent) {

    /**
     * The cast throws ClassCastException if the component does not implement Dependencies; the
     * repository comes from the AppComponent itself and the rest from the Dependencies receiver,
     * in constructor order.
     */
    fun allPopularCategoriesPresenter(): AllPopularCategoriesPresenter =
        with(appComponent as ConsciousHomeComponent.Dependencies) {
            AllPopularCategoriesPresenter(
                appComponent.getCategoryRepository(),
                getProductCatalogAction(),
                getAuthInteractor(),
                getFavouritesService(),
                getAnalyticsManager(),
                getRootRouter(),
                getSchedulerProvider(),
                getErrorMessageMapper()
            )
        }

    companion object {
        /**
         * Takes the component from the fragment's appComponent.
         */
        fun create(fragment: BaseFragment): HomeComponentApi = HomeComponentApi(fragment.appComponent)
    }
}
