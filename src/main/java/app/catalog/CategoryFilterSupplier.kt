/*
 * Prepares a category screen's filter when used as the source of a deferred Completable. On the
 * first pass, while isFilterSet is false, it stores CategoryFilters built from the screen args and
 * category data on the presenter, sets presenter.filter, and then hands off to
 * DeepLinkFilterSupplier. Once a filter is set, it only refreshes the page id and completes at
 * once.
 */
package app.catalog

import app.dispatch3.ProductGroup
import app.home2.CategoryShortData
import com.dratero.shop.catalog.presentation.category.CategoryPresenter
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class CategoryFilterSupplier(
    val presenter: CategoryPresenter,
    val shortData: CategoryShortData,
) : Supplier<Completable> {
    override fun get(): Completable {
        val presenter = this.presenter
        val filterInteractor = presenter.filterInteractor
        val shortData = this.shortData
        if (!presenter.isFilterSet) {
            val screenArgs = presenter.screenArgs
            // Screen args without a category type fall back to ProductGroup.DefaultGroup.DEFAULT.
            val categoryType = screenArgs.categoryType ?: ProductGroup.DefaultGroup.DEFAULT
            val slug = shortData.slug
            val categoryPageId = shortData.categoryPageId
            val filterScopeName = presenter.filterScopeName
            // filtersType is assigned before createCategoryFilter, which receives it.
            presenter.filtersType = CatalogFilter.CategoryFilters(
                categorySlug = slug,
                categoryPageId = categoryPageId,
                categoryType = categoryType,
                filterScopeName = filterScopeName,
            )
            // A filter the interactor already holds is reused; a new one is built only when there
            // is none, using the screen's sortBy or else the presenter's default.
            val currentFilterOrNull = filterInteractor.currentFilterOrNull
            presenter.filter = currentFilterOrNull ?: filterInteractor.createCategoryFilter(
                presenter.filtersType,
                presenter.shopType,
                presenter.screenArgs.sortBy ?: presenter.defaultSortBy(),
            )
            // Deferring means DeepLinkFilterSupplier.get runs only on subscription, after
            // presenter.filter has been assigned above.
            return RxJavaPlugins.onAssembly(CompletableDefer(DeepLinkFilterSupplier(presenter)))
        } else {
            // Only the page id changes here; slug, category type, scope and the filter itself stay
            // as they were.
            presenter.filtersType.categoryPageId = shortData.categoryPageId
            return RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE)
        }
    }
}
