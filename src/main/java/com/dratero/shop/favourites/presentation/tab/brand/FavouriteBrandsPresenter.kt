/*
 * Runs the favourite brands tab on top of the shared tab presenter: pages come from the favourite
 * brand repository, saved brands are mapped to BrandData for the list, and each non-empty page and
 * each saved list is reported as a brands-viewed analytics event. Row taps open a brand's products
 * in the selected gender, heart taps remove the brand through the brands service, and that
 * service's favourites stream redraws the list on each emission.
 */
package com.dratero.shop.favourites.presentation.tab.brand

import androidx.annotation.StringRes
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter
import app.di.providers.ErrorMessageMapper
import app.favourites2.FavouritesManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import moxy.InjectViewState
import app.feature.MainAction
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.SchedulerProvider
import app.listing.FavouriteBrandMapper.toRemoteModel
import app.foreground.toAnalyticsParams as toParams
import app.ui.items.SingleView

@InjectViewState
class FavouriteBrandsPresenter(
    private val analytics: AnalyticsManager,
    favouritesInteractor: FavouritesManager,
    private val pagingLoader: ProductCatalogAction,
    private val brandsLoader: ProductRepository,
    private val itemMapper: GenderSelectionManager,
    itemsSource: MainAction,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BaseFavouriteTabPresenter<SingleView>(
    favouritesInteractor,
    itemsSource,
    schedulerProvider,
    errorMessageMapper
) {

    @get:StringRes
    override val emptyMessageRes: Int get() = R.string.your_brands_looks_empty

    private val favouritesRepository = favouritesInteractor

    /**
     * In addition to the base subscriptions, each brand favourite change shows the list again, as
     * the products tab does.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The emitted value is not used; each emission only redraws the current items.
        brandsLoader.observeFavourites(null)
            .withLoading(false)
            .subscribeObservable { showItemsAndScroll() }
    }

    /** A brand row tap (RecyclerItemHandler): the brand's products in the selected gender. */
    fun openBrand(brand: BrandData) {
        pagingLoader.openBrandProducts(brand.slug, itemMapper.getSelectedGender(), null, null)
    }

    /** The heart on a brand row: every brand in this tab is a favourite, so the tap removes it. */
    fun onFavouriteClick(brand: BrandData) {
        brandsLoader.removeBrand(brand, AnalyticsScreen.Favourites.analyticsName, brand.slug)
            .withCompletableLoading()
            .subscribeCompletable()
    }

    /** The list's end was reached (LazyActionSupplier): the next page is loaded. */
    fun reload() {
        loadNextPage()
    }

    /**
     * Only a non-empty page is tracked, with its offset and total; a missing total maps to 0,
     * which makes every later loadNextPage call return at once.
     */
    override fun loadPage(page: Int): Single<Int> =
        favouritesRepository.favouriteBrandRepository.getProductSummary(page)
            .doOnSuccess {
                if (it.items.isNotEmpty()) {
                    val brands = it.items.map { brand -> brand.toRemoteModel() }
                    trackBrandsViewed(
                        brands = brands,
                        offset = page,
                        totalItems = it.total
                    )
                }
            }
            .map { it.total ?: 0 }

    /**
     * Each emission replaces the base class's items, so the list follows the saved brands.
     */
    override fun observeItems(): Observable<List<Any>> {
        return favouritesRepository.favouriteBrandRepository.observeSavedItems()
            .map { it.map { brand -> brand.toRemoteModel() } }
    }

    /**
     * Nothing is removed: the list stays as emitted and its BrandData entries are tracked with no
     * pagination fields.
     */
    override fun filterItems(items: ArrayList<Any>) {
        trackBrandsViewed(brands = items.filterIsInstance<BrandData>(), offset = null, totalItems = null)
    }

    /**
     * Example: offset 20 and total 35 send offset 20, total 35 and 10 items per page before the
     * brands and screen params; a null offset sends only brands and screen.
     */
    fun trackBrandsViewed(
        brands: List<BrandData>,
        offset: Int?,
        totalItems: Int?
    ) {
        // Pagination params are only sent for paged loads
        val paginationListParams: Array<Pair<AnalyticsParam, Any?>> = if (offset != null) {
            arrayOf(
                AnalyticsParam.OffsetParam to offset,
                AnalyticsParam.NumItemsTotalListParam to totalItems,
                AnalyticsParam.ItemsPerPageParam to 10
            )
        } else {
            emptyArray()
        }

        // Each brand's param map is re-keyed by analyticsName, so the event carries string keys
        // per brand.
        analytics.trackEventWithParams(
            AnalyticsEvent.FavouritesBrandsViewed,
            mapOf(
                *paginationListParams,
                AnalyticsParam.BrandsParam to brands.map { brand ->
                    brand.toParams()
                        .map { entry -> (entry.key as AnalyticsParam).analyticsName to entry.value }
                        .toMap()
                },
                AnalyticsParam.ScreenParam to AnalyticsScreen.Favourites.analyticsName
            )
        )
    }
}
