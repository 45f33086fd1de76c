package app.search

import app.actions.ActionsSource
import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.StoreComponent
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.search.presentation.categories.SearchPresenter

/**
 * The search tab root's graph (SearchFragment, through ProviderLambda2 kind 2): builds its
 * presenter from the app component, the signed-in user's gender selection and the tabs' router.
 */
class CategoryData(private val appComponent: AppComponent) {

    fun searchPresenter(): SearchPresenter = with(appComponent) {
        SearchPresenter(
            context,
            getOrders(),
            getWishlist(),
            getNavigation(),
            getOrders(),
            checkNotNull(getUserComponentProvider().userComponent()).genderSelectionManager,
            (ComponentRegistry.get() as StoreComponent).getSessionStore(),
            ActionsSource(getCategoryRepository()),
            getAnalyticsManager(),
            getSchedulerProvider(),
            ErrorMessageMapper(getStorage(), getPreferences2(), getResources(), getLanguageManager()),
        )
    }

    /** The one graph of the shown search root, kept across a configuration change until the screen leaves. */
    object Holder {
        var instance: CategoryData? = null

        fun create(appComponent: AppComponent): CategoryData =
            instance ?: CategoryData(appComponent).also { instance = it }
    }
}
