/*
 * Builds one function object whose behavior is picked by the integer kind given at construction.
 * Both target and the argument p1 are cast to the types that kind expects. Kind 0 applies a filter
 * load result to a filter presenter, 1 reports and opens a home carousel's view-all link, 2 reads
 * a street number, 3 shows a language list, 4 merges two strings, and any other kind does nothing.
 * Each kind must be paired with matching target and argument types, or the casts throw
 * ClassCastException.
 */
package app.filters

import app.home2.HomePageItemBase
import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import cart.ui.ProductAnalyticsHelper
import com.dratero.shop.catalog.presentation.filters.FilterByPresenter
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.User
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import com.dratero.shop.menu.presentation.language.MenuLanguagePresenter

class DispatchFunction(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Kinds that only cause side effects return Unit, so callers get a real value only from kinds
     * 2 and 4.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val presenter = target as FilterByPresenter
            val currentFilter = p1 as ProductCatalogFilter
            when (val loadState = currentFilter.loadState) {
                LoadState.Loading -> presenter.viewState.showError()
                LoadState.Success -> {
                    // The presenter's filter is replaced before the count is read, so the total
                    // shown comes from the new filter's default config.
                    presenter.filter = currentFilter
                    presenter.viewState.showCount(presenter.filter.defaultConfig.total)
                }
                is LoadState.Failed -> {
                    // A failed load passes its error to the presenter's handler and then clears
                    // the selection.
                    presenter.getErrorHandler().invoke(loadState.error)
                    presenter.viewState.clearSelection()
                }
                else -> {}
            }
            Unit
        }
        1 -> {
            val fragment = target as ConsciousHomePageFragment
            val item = p1 as HomePageItemBase
            val presenter = fragment.presenter
            val products = item.data.products
            val collectionItems = ArrayList<CollectionItemAnalyticsData.Product>(products.size)
            // Positions passed to the helper are 1-based, so the first product is recorded at
            // position 1.
            products.forEachIndexed { ind, prod ->
                ProductAnalyticsHelper.addProductItem(
                    ind + 1,
                    CollectionItemAnalyticsData.Product.Companion,
                    prod,
                    collectionItems
                )
            }
            presenter.analytics.trackCarouselViewAllSelected(
                CarouselAnalyticsData(
                    title = item.data.title,
                    carouselContentType = "product",
                    carouselId = "new_in",
                    numItems = collectionItems.size,
                    items = collectionItems
                ),
                null,
                null
            )
            // The view-all tap is tracked before the item's link is opened.
            BasePavilionHomePagePresenter.openLink(fragment.presenter, item.data.url)
            Unit
        }
        2 -> (target as User.Address).streetNumber
        3 -> {
            (target as MenuLanguagePresenter).viewState.showLanguages(p1 as List<Nothing>)
            Unit
        }
        4 -> {
            var result = target as String
            val text = p1 as String
            if (text.isNotBlank()) {
                // Worked case: target "ab" with "xyz" gives "xyz", with "x" keeps "ab", and with
                // the blank "  " gives "ab  "; a non-blank text of equal length also wins.
                if (text.length >= result.length) {
                    result = text
                }
            } else {
                result += text
            }
            result
        }
        else -> {
            Unit
        }
    }
}
