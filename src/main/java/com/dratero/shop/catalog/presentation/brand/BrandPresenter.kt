package com.dratero.shop.catalog.presentation.brand

import android.content.Context
import app.account2.AccountRepository
import app.brands3.BrandLoader
import app.brands3.ProductCatalogFilterInteractor
import app.brandsearch.CompositeHandler
import app.di.providers.ErrorMessageMapper
import app.dispatch3.Label
import app.feature.ProductCatalogAction
import app.home2.ProductCatalogData
import app.inbox.InboxLayoutHolder
import app.navigation.args.DefaultScreen
import app.navigation.args.MultiScreenFactory
import app.navigation.args.ScreenArgs
import app.navigation4.RootRouter
import app.product.details.ProductCatalogFilter
import app.remoteconfig.SchedulerProvider
import brand.BrandView
import cartapi.CartService as AuthInteractor
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.toRemoteBrand
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import catalog.CollectionFilterPredicate
import catalog.CollectionMapFunction
import moxy.InjectViewState
import navigation.DeepLinkEntry as LinkResolver
import navigation.navigateTo
import services.FavouritesService as ProductRepository
import app.rx.handlers.ImageHandler as ProductRouter

/**
 * The products of one brand: the brand is loaded first (its header, promotion and follow state),
 * then its filter is set up and the product pages load.
 */
@InjectViewState
class BrandPresenter(
    categoryNavigator: InboxLayoutHolder,
    context: Context,
    errorMessageMapper: ErrorMessageMapper,
    trackingRepository: AnalyticsManager,
    cartRepository: CompositeHandler,
    brandRepository: ProductRouter,
    loginInteractor: AuthInteractor,
    linkResolver: LinkResolver,
    productInteractor: ProductRepository,
    catalogInteractor: ProductCatalogAction,
    router: RootRouter,
    userInteractor: AccountRepository,
    schedulerProvider: SchedulerProvider,
    brandInteractor: BrandLoader,
    productCatalogFilterInteractor: ProductCatalogFilterInteractor,
) : BaseCatalogPresenter<BrandView>(
    categoryNavigator,
    context,
    errorMessageMapper,
    trackingRepository,
    cartRepository,
    brandRepository,
    loginInteractor,
    linkResolver,
    productInteractor,
    catalogInteractor,
    router,
    userInteractor,
    schedulerProvider,
    brandInteractor,
    productCatalogFilterInteractor,
) {

    /** The fragment's scope; the brand's filter is kept under this name. */
    lateinit var fragmentScopeName: String

    lateinit var screenArgs: ScreenArgs

    lateinit var filtersType: CatalogFilter.BrandFilters

    lateinit var brand: Brand

    /** Whether the user follows the brand, as the last favourites change told. */
    var inFavourites = false

    /** The running follow or unfollow request. */
    @JvmField
    var subscription: Disposable? = null

    /** The first page waits for the brand, so the filter it loads with is the brand's. */
    override fun loadFirstPage(): Observable<ProductCatalogData> =
        loadBrand().andThen(Observable.defer { super.loadFirstPage() })

    /** The cached brand shows first, then the one fetched with its promotions. */
    private fun loadBrand(): Completable =
        scheduleObservable(brandInteractor.getBrand(screenArgs.slug), false)
            .doOnSubscribe { viewState.showLoading() }
            .doOnNext { loaded ->
                brand = loaded
                viewState.hideLoading()
                viewState.showBrand(loaded, shopType)
                val promoType = showPromotion(loaded.genders[shopType]?.promotion)
                if (promoType != null) viewState.showPromoBanner(true, promoType) else viewState.showEmptyState()
            }
            .doOnError {
                viewState.hideLoading()
                viewState.showRetry()
            }
            .ignoreElements()
            .andThen(Completable.defer { setUpFilter() })

    /** On first use the brand's filter is built and the deep link's filters are kept for the first load. */
    private fun setUpFilter(): Completable {
        if (isFilterSet) return Completable.complete()
        filtersType = CatalogFilter.BrandFilters(
            brandSlug = brand.slug,
            brandCategoryPageId = brand.id,
            brandType = screenArgs.brandType,
            filterScopeName = fragmentScopeName,
        )
        // A filter the interactor already holds wins over a new one.
        filter = productCatalogFilterInteractor.savedFilter() ?: productCatalogFilterInteractor.createBrandFilter(
            filtersType,
            shopType,
            screenArgs.sortBy ?: userInteractor.getSortOrder(),
        )
        val queryParams = (screenArgs as? ScreenArgs.BrandFilterArgs)?.deepLinkQueryParams
        return if (queryParams != null) productCatalogFilterInteractor.applyDeferred(queryParams) else Completable.complete()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each filter that the filters and sort screens apply reloads the list from its first page.
        val filterChanges = scheduleObservable(productCatalogFilterInteractor.observeFilterChanges(), false)
            .doOnNext { filter = it }
            .skip(1)
        subscribeObservableWithDefaults(applyPageState(
            handleFilterChanges(filterChanges)
                .filter(CollectionFilterPredicate)
                .doOnNext { loaded ->
                    totalCount = loaded.defaultConfig.total
                    loaded.defaultConfig.products?.let { products.addAll(it) }
                }
                .map(CollectionMapFunction)
        ).doOnNext { viewState.showSelectedFiltersCount(filter.activeFilterCount()) })
        subscribeObservableWithDefaults(scheduleObservable(productInteractor.observeFavourites(screenArgs.slug), false)) {
            inFavourites = it.inFavourites
            viewState.setWishlisted(inFavourites)
        }
    }

    override fun getSourceId(): String? = screenArgs.slug

    fun onCartClick() = onCartClicked(AnalyticsScreen.Brand)

    fun onInboxClick() = onInboxClicked(AnalyticsScreen.Brand)

    /** Follows or unfollows the brand; a tap while a request runs is ignored. */
    fun onFollowStateClick() {
        val running = subscription
        if (running != null && !running.isDisposed) return
        val brandData = brand.toRemoteBrand(shopType, false)
        val request = if (inFavourites) {
            productInteractor.removeBrand(brandData, AnalyticsScreen.Brand.analyticsName, brand.slug)
        } else {
            productInteractor.addBrand(brandData, AnalyticsScreen.Brand.analyticsName, brand.slug)
        }
        subscription = subscribeCompletable(scheduleCompletable(request.doFinally { subscription = null }))
    }

    /** Opens the brand's about screen. */
    fun onBrandInfoClick() {
        router.navigateTo(DefaultScreen(MultiScreenFactory(0, shopType, brand.slug), 0))
    }

    fun onCarouselProductClicked(product: ProductShortData, position: Int) = onProductClick(product, position)

    fun onProductFavoriteClick(product: ProductShortData) = toggleFavourite(product, AnalyticsScreen.Brand)

    /** Opens the brand's icons catalog. */
    fun onViewAllProductsClick() {
        catalogInteractor.openBrandIcons(shopType, brand.slug, Label.IconsLabel.ICONS, filter.sortBy, null)
    }

    /** Reports the products of the brand's icons carousel that are on screen. */
    override fun trackCarouselViewed(visibleProducts: List<ProductShortData>) {
        val items = visibleProducts.mapIndexed { index, product -> CollectionItemAnalyticsData.Product.from(product, index + 1) }
        trackingRepository.trackCarouselViewed(
            CarouselViewedAnalyticsData(items),
            CarouselAnalyticsData(brand.name, "product", "brand_icon_products", items.size, items),
        )
    }

    override fun onProductClick(product: ProductShortData, position: Int) {
        trackingRepository.trackProductClicked(
            product,
            mapOf(
                AnalyticsParam.ScreenParam to AnalyticsScreen.Brand.analyticsName,
                AnalyticsParam.PositionParam to position + 1,
            )
        )
        openProduct(product, position)
    }

    override fun onLoadingFinished() {
        viewState.hideLoading()
    }

    override fun onFilterApplied(filter: ProductCatalogFilter) {
        viewState.showLoading()
    }
}
