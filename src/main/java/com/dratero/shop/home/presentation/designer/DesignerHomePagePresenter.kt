/*
 * Presenter for the designer home page. It loads the page content for the current shopType and
 * turns the loaded data into a flat list of page items sorted by ItemComparator. On first attach
 * it also shows a header title. The base class delivers favourite changes through onBrandUpdated
 * and onProductUpdated. Each change is applied to a copy of state, and the page is rebuilt through
 * updatePavilionHomePageItems only when that copy differs from the current state. Loading,
 * ribbons, favourite toggles and navigation are handled by BasePavilionHomePagePresenter.
 */
package com.dratero.shop.home.presentation.designer

import android.content.Context
import app.brandsearch.CompositeHandler
import app.di.providers.ErrorMessageMapper
import app.home2.DesignerHomePageBrandsItem
import app.home2.DesignerHomePageData
import app.home2.PavilionHomePageMeetBrandData
import app.home2.PavilionHomePageMeetBrandItem
import app.home2.HomePageItem
import app.inbox.InboxLayoutHolder
import app.navigation4.RootRouter
import app.presentation.callbacks.MessageView as DesignerHomePageView
import app.presentation.callbacks.ItemComparator
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import id.HomeRepository
import id.HomeRepository as HomePageCallbacks
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import auth.AuthInteractor
import actions.LinkRouter
import app.feature.MainAction
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import app.dispatch3.BrandInFavourites
import app.dispatch3.ProductInFavourites
import moxy.InjectViewState
import io.reactivex.rxjava3.core.Single

@InjectViewState
class DesignerHomePagePresenter(
    private val designerRepository: HomeRepository,
    homePageCallbacks: HomePageCallbacks,
    private val catalogCartInteractor: AuthInteractor,
    private val cartInteractor: InboxLayoutHolder,
    private val productActions: MainAction,
    productTracker: CompositeHandler,
    private val context: Context,
    configProvider: RootRouter,
    private val productActions2: ProductCatalogAction,
    linkRouter: LinkRouter,
    productRepository: ProductRepository,
    private val shopSettings: RemoteConfigProvider,
    private val analyticsTracker: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePavilionHomePagePresenter<DesignerHomePageData, DesignerHomePageView>(
    context = context,
    configProvider = configProvider,
    homeRepository = homePageCallbacks,
    productActions = productActions2,
    linkRouter = linkRouter,
    wishlistRepository = productRepository,
    cartRepository = productActions,
    productTracker = productTracker,
    analyticsTracker = analyticsTracker,
    schedulerProvider = schedulerProvider,
    errorMessageMapper = errorMessageMapper
) {

    /**
     * Read only in onFirstViewAttach, so it must be set before the first attach to take effect. A
     * non-blank value is shown as is, and the remote-config title is not requested.
     */
    var headerTitle: String? = null

    /** The page's analytics tracker and the app's resources, for its click handlers. */
    val analytics: AnalyticsManager get() = analyticsTracker
    val resources: android.content.res.Resources get() = context.resources
    val catalogActions: ProductCatalogAction get() = productActions2

    /**
     * The viewed items are wrapped in CarouselViewedAnalyticsData and sent together with the
     * carousel's own analytics data.
     */
    fun trackCarouselViewed(carouselAnalyticsData: CarouselAnalyticsData, viewedItems: List<CollectionItemAnalyticsData>) {
        analyticsTracker.trackCarouselViewed(CarouselViewedAnalyticsData(viewedItems), carouselAnalyticsData)
    }

    override fun analyticsScreen(): AnalyticsScreen {
        return AnalyticsScreen.DesignerHomePage
    }

    /**
     * Reads the lateinit shopType, so shopType must be assigned before the base onFirstViewAttach
     * calls this, or the read throws.
     */
    override fun requestContent(): Single<DesignerHomePageData> {
        return designerRepository.getHomeContent(shopType)
    }

    /**
     * Null data yields an empty list. Each single item may be null and is dropped by
     * filterNotNull. The final order comes from ItemComparator, and because sortedWith is stable,
     * items it ranks equal keep the insertion order below.
     */
    override fun buildItems(data: DesignerHomePageData?): List<HomePageItem<*>> {
        return mutableListOf<HomePageItem<*>?>().apply {
            if (data != null) {
                add(data.promotionBannersItem)
                addAll(data.newProductsItems.orEmpty())
                addAll(data.cardCollectionItems as List<HomePageItem<*>>)
                addAll(data.cardCarouselItems as List<HomePageItem<*>>)
                add(data.meetBrandItem)
                add(data.brandsItem)
                add(data.categoriesItem)
            }
        }
            .filterNotNull()
            .sortedWith(ItemComparator())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A null or blank headerTitle falls through to the remote-config title. If that source
        // yields no value, the bundled signature_designers string is shown instead.
        headerTitle
            ?.takeIf { it.isNotBlank() }
            ?.also { viewState.showMessage(it) }
            ?: run {
                shopSettings
                    .getHomepageTitle()
                    .defaultIfEmpty(context.getString(R.string.signature_designers))
                    .applySingleSchedulers()
                    .subscribeSingle(viewState::showMessage)
            }
    }

    /**
     * Updates favourite state of the brand matching [result]
     */
    override fun onBrandUpdated(result: BrandInFavourites) {
        // Without loaded content there is nothing to patch, so the event is dropped.
        val data = state ?: return
        val update = { brandsItem: DesignerHomePageBrandsItem? ->
            brandsItem
                ?.let { currentItem ->
                    val brands = currentItem.data
                    // Brands are matched by slug, and only the first brand with that slug is
                    // changed. When no brand matches, the original item is kept unchanged.
                    brands.firstOrNull { it.slug == result.brandSlug }
                        ?.let { currentBrand ->
                            val newBrands = ArrayList(brands)
                            // indexOf returns the position of the matched brand. An equal brand
                            // earlier in the list would carry the same slug and would already have
                            // been matched by firstOrNull.
                            val i = newBrands.indexOf(currentBrand)
                            newBrands[i] = currentBrand.copy(inFavourites = result.inFavourites)
                            // Rebuilt with the same url, title and position, so the item keeps its
                            // place after sorting.
                            DesignerHomePageBrandsItem(
                                url = currentItem.url,
                                title = currentItem.title,
                                position = currentItem.position,
                                data = newBrands
                            )
                        }
                        ?: currentItem
                }
        }

        val newData = data.copy(
            brandsItem = update(data.brandsItem)
        )

        // The data-class comparison skips the rebuild when the brand is not on the page or already
        // has the same favourite flag.
        if (state != newData) {
            updatePavilionHomePageItems(newData)
        }
    }

    /**
     * Updates favourite state of the product matching [result]
     */
    override fun onProductUpdated(result: ProductInFavourites) {
        // Destructures the event into the product id and its new favourite flag.
        val (productId, inFavourites) = result
        val data = state ?: return
        // Returns a patched copy of the list, or null when the list is null or has no product with
        // that id. A null result makes each caller keep its original item.
        val update = { data: List<ProductShortData>? ->
            data
                ?.firstOrNull { it.productId == productId }
                ?.let { product ->
                    val newData = ArrayList(data.orEmpty()) // mutable copy
                    val i = newData.indexOf(product)
                    newData[i] = product.copy(inFavourites = inFavourites)
                    newData
                }
        }

        val newData = data.copy(
            newProductsItems = data.newProductsItems?.map { newProducts ->
                val newProductsData = newProducts.data
                // Only the new-products items whose list contains the product are replaced. The
                // others are kept as the same instances.
                update(newProductsData.products)?.let { newProducts.copy(data = newProductsData.copy(products = it)) }
                    ?: newProducts
            },
            meetBrandItem = data.meetBrandItem?.let { item ->
                val itemData = item.data
                // The meet-brand item is rebuilt around the same card with the patched product
                // list.
                update(itemData.products)
                    ?.let { PavilionHomePageMeetBrandItem.withData(item, PavilionHomePageMeetBrandData(itemData.card, it)) }
                    ?: item
            }
        )

        // Rebuilds only when a product's flag actually changed. An event for a product not on the
        // page leaves newData equal to state.
        if (state != newData) {
            updatePavilionHomePageItems(newData)
        }
    }

}
