package app.dispatch2

import app.product.details.ProductCatalogFilter

import com.github.terrakok.cicerone.ResultListener
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter

/**
 * Runs when a filter screen returns; data must be a ProductCatalogFilter whenever reloading is
 * enabled.
 */
class ResultCallback(val presenter: BaseCatalogPresenter<*>) : ResultListener {
    public override fun onResult(data: Any) {
        val catalogPresenter: BaseCatalogPresenter<*> = presenter
        // With reloading off the result is ignored, even if filters changed.
        if (catalogPresenter.isFilterReloadEnabled) {
            val filter: ProductCatalogFilter = data as ProductCatalogFilter
            // Nothing differs from the initial filter state, nor from the filter on show, so no reload is needed
            if (filter.selectedFiltersCount() == 0 && filter.sortBy == filter.initialSortBy && filter.label == null && filter == catalogPresenter.filter) {
              return
            }
            catalogPresenter.reload()
        }
    }
}
