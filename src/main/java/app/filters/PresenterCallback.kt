/*
 * Serves several unrelated callbacks from one class, chosen by kind, with target cast to the type
 * that kind needs. Kind 0 applies a loaded ProductCatalogFilter to a FiltersPresenter. Kind 1
 * returns the extra street info of a cart address, kind 2 shows a toast, and kind 3 opens a
 * brand's products. Any other kind handles the home page's popular categories header. A target or
 * argument of the wrong type throws ClassCastException at the cast. As a Navigator, openCategories
 * only passes its item to invoke, so it works only when kind is outside 0 to 3.
 */
package app.filters

import app.home2.DesignerHomePageItem
import app.navigation4.navigateTo
import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import categories.AllPopularCategoriesScreen
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServicePresenter

class PresenterCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any?, Navigator {
    /** The home page's popular categories header (kind 4). */
    override fun openCategories(category: DesignerHomePageItem) { invoke(category) }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?): Any? = when (kind) {
        0 -> with(target as FiltersPresenter) { val currentFilter = arg1 as ProductCatalogFilter
            when (currentFilter.loadState) {
                // While loading only counts, values and the reset control refresh; the stored
                // filter is left unchanged.
                LoadState.Loading -> {
                    showFilterCounts()
                    showFilterValues()
                    viewState.showFilterReset()
                }
                // Success stores the incoming filter first, so the counts, values and title below
                // read the new filter, not the previous one.
                LoadState.Success -> {
                    filter = currentFilter
                    showFilterCounts()
                    showFilterValues()
                    viewState.showTitle(this.filter.defaultConfig.total)
                    // The default gender is shown only when no filters are active and the shop
                    // type is the default one; any active filter or any other shop type shows the
                    // other gender.
                    if (this.filter.activeFilterCount() == 0 && this.filter.shopType == this.defaultShopType) {
                        viewState.showDefaultGender()
                    } else {
                        viewState.showOtherGender()
                    }
                }
                is LoadState.Failed -> {
                    val error = (currentFilter.loadState as LoadState.Failed).error
                    // The error goes through the shared defaultOnError handling before the view
                    // switches to its error state.
                    defaultOnError(error)
                    viewState.showError()
                }
                // A filter that has not started loading leaves the screen as it is.
                null -> Unit
            }
            Unit }
        // Returns null when the address itself is null.
        1 -> (target as Cart.CartAddress?)?.additionalStreetInfo
        2 -> with(target as MenuCustomerServicePresenter) { arg1 as String
            viewState.showToast(arg1) }
        3 -> with(target as BrandsSearchFragment) { arg1 as BrandData
            val presenter = presenter
            // requireNotNull throws IllegalArgumentException if the presenter has no gender set
            // yet.
            presenter.gendersInteractor.openBrandProducts(
                slug = arg1.slug,
                gender = requireNotNull(presenter.genderType),
                sort = null,
            )
            Unit }
        else -> with(target as HomePageFragment) { arg1 as DesignerHomePageItem
            // Analytics positions start at 1, so the first category is reported with index 1.
            val items = arg1.items.mapIndexed { index, category ->
                CollectionItemAnalyticsData.Category.create(category, index + 1)
            }
            presenter.analytics.trackCarouselViewAllSelected(
                CarouselAnalyticsData(
                    presenter.context.getString(R.string.popular_categories),
                    "category",
                    "popular_categories",
                    items.size,
                    items,
                ),
                null,
                null,
            )
            // Falls back to shopType when no gender has been chosen.
            getDependencies().getRootRouter().navigateTo(AllPopularCategoriesScreen(presenter.genderType ?: presenter.shopType))
            Unit }
    }
}
