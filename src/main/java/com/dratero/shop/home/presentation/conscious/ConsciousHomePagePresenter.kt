/*
 * Drives one home page variant on top of the pavilion base presenter. `requestContent` fetches
 * this page's data for the current shop type. `buildItems` flattens that data into one sorted list
 * of page items. The two favourite callbacks patch the matching brand or product in `currentData`
 * and call `updateState` only when the rebuilt data differs from what is held. `genderType` lets
 * the page set the shop type, and it ignores null.
 */
package com.dratero.shop.home.presentation.conscious

import app.home.actions.HomeView
import services.FavouritesService as FavoritesService
import android.content.Context
import id.HomeRepository as HomePageCallbacks
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import app.brandsearch.CompositeHandler
import app.home.actions.OptionComparator
import id.HomeRepository
import auth.AuthInteractor
import app.feature.MainAction
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductCatalogLoader
import actions.LinkRouter as ProductsErrorMapper
import io.reactivex.rxjava3.core.Single
import app.dispatch3.BrandInFavourites
import app.dispatch3.ProductInFavourites
import app.navigation4.RootRouter
import moxy.InjectViewState
import app.home2.ConsciousHomePageData
import app.home2.PavilionHomePageMeetBrandData
import app.home2.PavilionHomePageMeetBrandItem
import app.home2.HomePageItem
import app.remoteconfig.SchedulerProvider

@InjectViewState
class ConsciousHomePagePresenter(
    private val homeRepository: HomeRepository,
    homePageCallbacks: HomePageCallbacks,
    private val authInteractor: AuthInteractor,
    private val favoritesService: FavoritesService,
    private val productsInteractor: MainAction,
    compositeDisposableWrapper: CompositeHandler,
    private val context: Context,
    router: RootRouter,
    productCatalogInteractor: ProductCatalogAction,
    productErrorMapper: ProductsErrorMapper,
    productCatalogLoader: ProductCatalogLoader,
    val analytics: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePavilionHomePagePresenter<ConsciousHomePageData, HomeView>(
    context,
    router,
    homePageCallbacks,
    productCatalogInteractor,
    productErrorMapper,
    productCatalogLoader,
    productsInteractor,
    compositeDisposableWrapper,
    analytics,
    schedulerProvider,
    errorMessageMapper
) {

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.ConsciousHomePage

    /** The application context, for the page's click handlers. */
    val appContext: Context get() = context

    /** The page's shop type under the name that the page hands in. */
    var genderType: com.dratero.shop.core.model.GenderType?
        get() = shopType
        set(value) { value?.let { shopType = it } }

    /**
     * The visible items are wrapped into a viewed-event payload and tracked together with the
     * carousel's own data.
     */
    fun trackCarouselViewed(carouselAnalyticsData: CarouselAnalyticsData, visibleData: List<CollectionItemAnalyticsData>) {
        analytics.trackCarouselViewed(CarouselViewedAnalyticsData(visibleData), carouselAnalyticsData)
    }

    /**
     * Null data yields an empty list. Absent single sections (banners, meet-brand, brands) are
     * added as null and then dropped by `filterNotNull`. Add order only matters where the
     * comparator ranks items equally, because the final order comes from `OptionComparator(0)`.
     */
    override fun buildItems(data: ConsciousHomePageData?): List<HomePageItem<*>> =
        buildList<HomePageItem<*>?> {
            if (data != null) {
                add(data.promotionBannersItem)
                addAll(data.newProductsItems ?: emptyList())
                addAll(data.cardCollectionItems as List<HomePageItem<*>>)
                addAll(data.cardCarouselItems as List<HomePageItem<*>>)
                add(data.meetBrandItem)
                add(data.brandsItem)
            }
        }.filterNotNull().sortedWith(OptionComparator(0))

    /**
     * Reads `shopType` at call time, so a later `genderType` assignment affects the next request.
     */
    override fun requestContent(): Single<ConsciousHomePageData> =
        homeRepository.getConsciousHomePageData(shopType)

    /**
     * Flips the favourite flag on the first brand whose slug equals the changed brand's; only
     * one entry changes even if more match.
     */
    override fun onBrandUpdated(result: BrandInFavourites) {
        // Works on a snapshot of `currentData`. The result is null when there is no data or no
        // brands section, and it is the untouched item when no slug matches.
        val pageData = currentData
        val brandsItem = pageData?.brandsItem?.let { item ->
            item.data
                .firstOrNull { it.slug == result.brandSlug }
                ?.let { product ->
                    item.data.toMutableList()
                        .apply { this[indexOf(product)] = product.copy(inFavourites = result.inFavourites) }
                }
                ?.let { item.copy(data = it) }
                ?: item
        }

        // With no match, `brandsItem` is the original item, so this copy holds the same values and
        // the comparison below skips `updateState`.
        val updatedData = pageData?.copy(brandsItem = brandsItem)
        if (currentData != updatedData)
            updateState(updatedData)
    }

    /**
     * Flips the favourite flag of the product with `productId` in every new-products item and in
     * the meet-brand item. Within any one list, only the first matching product changes.
     */
    override fun onProductUpdated(result: ProductInFavourites) {
        val inFavourites = result.inFavourites
        val productId = result.productId
        val pageData = currentData

        // Each new-products item is handled on its own, so a product found in two items is updated
        // in both.
        val newProducts = pageData?.newProductsItems?.map {
            val productItem = it.data.products?.firstOrNull { product ->
                product.productId == productId
            }?.let { product ->
                it.data.products.orEmpty().toMutableList()
                    .apply { this[indexOf(product)] = product.copy(inFavourites = inFavourites) }
            }?.let { productList -> it.data.copy(products = productList) }
            // Items without the product pass through as they were.
            productItem?.let { data -> it.copy(data = data) } ?: it
        }

        // The meet-brand item is rebuilt with its original card and the patched product list. For
        // example, with products [p1, p2] and `productId` equal to p2's id, p2 becomes
        // `p2.copy(inFavourites = inFavourites)`.
        val meetBrandItem = pageData?.meetBrandItem?.let { item ->
            item.data.products
                ?.firstOrNull { product -> product.productId == productId }
                ?.let { product ->
                    item.data.products.orEmpty().toMutableList()
                        .apply { this[indexOf(product)] = product.copy(inFavourites = inFavourites) }
                }
                ?.let { productList ->
                    PavilionHomePageMeetBrandItem.withData(item, PavilionHomePageMeetBrandData(item.data.card, productList))
                }
                ?: item
        }

        // Both sections are replaced together, so one `updateState` covers both changes.
        val updatedData = pageData?.copy(newProductsItems = newProducts, meetBrandItem = meetBrandItem)
        if (currentData != updatedData) updateState(updatedData)
    }
}
