/*
 * Assembles a CategoryListPresenter from services of the app-wide graph. create takes that graph
 * from AppComponent.get(). Each call of createPresenter builds new repositories, a TreeBuilder and
 * an ErrorMessageMapper, and passes the other dependencies straight from the graph.
 */
package searchdi

import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.StoreComponent
import app.di.providers.ErrorMessageMapper
import categorydata.CategoryRepository
import categorydomain.TreeBuilder
import com.dratero.shop.search.presentation.categories.CategoryListFragment
import com.dratero.shop.search.presentation.categories.CategoryListPresenter
import coredomain.DepartmentRepository

/** Builds the category list presenter from the app graph and the tabs' root router. */
class CategoryListComponent(val appComponent: AppComponent) {

    /**
     * Two preconditions hold when this runs, not when the component is made. The user component
     * must exist, or checkNotNull throws IllegalStateException. The navigation component in
     * ComponentRegistry must be a StoreComponent, or the cast throws ClassCastException.
     */
    fun createPresenter(): CategoryListPresenter = CategoryListPresenter(
        CategoryRepository(appComponent.getCategoryRepository(), appComponent.getAccountRepository().getAuthToken()),
        DepartmentRepository(checkNotNull(appComponent.getUserComponentProvider().userComponent()).genderSelectionManager),
        TreeBuilder(),
        app.shop.CategoryMapper,
        appComponent.getExperimentFlags(),
        (ComponentRegistry.NavigationComponentHolder.getComponent() as StoreComponent).sessionStore.get(),
        appComponent.getAnalyticsManager(),
        appComponent.getSchedulerProvider(),
        ErrorMessageMapper(
            appComponent.authCoordinator(),
            appComponent.errorStateUpdater(),
            appComponent.getResources(),
            appComponent.getLanguageManager(),
        ),
    )

    companion object {
        fun create(fragment: CategoryListFragment): CategoryListComponent = CategoryListComponent(AppComponent.get())
    }
}
