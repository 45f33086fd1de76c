package com.dratero.shop.catalog.presentation.search

import analytics2.ListIdParam
import analytics2.ListTypeParam
import analytics2.QueryParam
import android.content.Context
import app.home2.ProductCatalogData
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.ProductShortData
import app.brandsearch.CompositeHandler
import auth.AuthInteractor
import domain.BackEvent
import catalog.search.FilterStateMapper
import app.feature.ProductCatalogAction
import domain.ProductRepository
import app.di.providers.ErrorMessageMapper
import app.product.details.ProductCatalogFilter
import filtering.appliedFilterNames
import app.shop.SearchResultHandler
import app.inbox.InboxLayoutHolder
import app.brands3.BrandLoader
import app.brands3.ProductCatalogFilterInteractor
import io.ktor.utils.io.z_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import moxy.InjectViewState
import app.navigation4.RootRouter
import params.toParamsMap
import preferences.UserPreferences
import app.remoteconfig.SchedulerProvider
import app.navigation.args.SearchCatalogScreenArgs
import catalog.search.SearchCatalogView
import app.dispatch3.SortOption
import com.dratero.shop.core.model.remote.toAnalyticsMap

@InjectViewState
class SearchCatalogPresenter(
    inboxLayoutHolder: InboxLayoutHolder,
    context: Context,
    errorMessageMapper: ErrorMessageMapper,
    analyticsManager: AnalyticsManager,
    compositeHandler: CompositeHandler,
    backEvent: BackEvent,
    authInteractor: AuthInteractor,
    filterStateMapper: FilterStateMapper,
    productRepository: ProductRepository,
    productCatalogAction: ProductCatalogAction,
    rootRouter: RootRouter,
    userPreferences: UserPreferences,
    schedulerProvider: SchedulerProvider,
    brandInteractor: BrandLoader,
    productCatalogFilterInteractor: ProductCatalogFilterInteractor,
) : BaseCatalogPresenter<SearchCatalogView>(
    inboxLayoutHolder,
    context,
    errorMessageMapper,
    analyticsManager,
    compositeHandler,
    backEvent,
    authInteractor,
    filterStateMapper,
    productRepository,
    productCatalogAction,
    rootRouter,
    userPreferences,
    schedulerProvider,
    brandInteractor,
    productCatalogFilterInteractor,
) {

    private val analytics = analyticsManager
    private val searchCatalogInteractor = productCatalogFilterInteractor

    lateinit var screenArgs: SearchCatalogScreenArgs
    lateinit var filtersType: CatalogFilter.SearchCatalogFilters
    lateinit var filterScopeName: String

    override fun loadProducts(): Observable<ProductCatalogData> {
        // Captured by the defer below, so it lives for the whole returned stream and marks whether
        // the base load has already been created.
        var initialLoad: Observable<ProductCatalogData>? = null
        // The filter setup must finish before any products load, so a failure there reaches
        // onLoadingFailed and no base load is started.
        return scheduleCompletable(initFilters())
            .doOnSubscribe {
                viewState.showProgress()
                onLoadingStarted()
            }
            .doOnComplete { viewState.hideProgress() }
            .doOnError { onLoadingFailed() }
            .andThen(
                Observable.defer {
                    // Only the first subscription runs the base load; later ones emit the current catalog data
                    if (initialLoad == null) {
                        super.loadProducts().also { initialLoad = it }
                    } else {
                        // Later subscriptions reuse the cached catalog data instead of loading
                        // again, so resubscribing causes no extra request.
                        Observable.just(catalogState.catalogData)
                    }
                }
            )
    }

    override fun trackFilterApplied() {
        analytics.trackEvent(
            AnalyticsEvent.ProductListFiltered,
            toParamsMap(
                mapOf(
                    AnalyticsParam.SHOP to shopType.code,
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    AnalyticsParam.APPLIED_FILTERS to appliedFilterNames(catalogState),
                    AnalyticsParam.FILTER_TYPES to z_2.d(toAnalyticsMap(catalogState.selectedFilters)),
                    AnalyticsParam.BRAND_ID to catalogState.catalogData.meta?.brandId,
                    AnalyticsParam.BRAND_NAME to catalogState.catalogData.meta?.brandName,
                    AnalyticsParam.CATEGORY_ID to catalogState.catalogData.meta?.categoryId,
                    AnalyticsParam.RESULTS_COUNT to catalogState.catalogData.meta?.resultsCount,
                    AnalyticsParam.SEARCH_TYPE to catalogState.catalogData.meta?.searchType,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
    }

    override fun trackProductClick(product: ProductShortData, position: Int) {
        analytics.trackProductClick(
            product,
            toParamsMap(
                mapOf(
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    QueryParam to requireQuery(),
                    AnalyticsParam.BRAND_NAME to catalogState.catalogData.meta?.brandName,
                    AnalyticsParam.BRAND_ID to catalogState.catalogData.meta?.brandId,
                    AnalyticsParam.CATEGORY_ID to catalogState.catalogData.meta?.categoryId,
                    AnalyticsParam.RESULTS_COUNT to catalogState.catalogData.meta?.resultsCount,
                    AnalyticsParam.SEARCH_TYPE to catalogState.catalogData.meta?.searchType,
                    AnalyticsParam.SHOP to shopType.code,
                    AnalyticsParam.ORDER_POSITION to position + 1,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
    }

    override fun trackProductsViewed() {
        analytics.trackProductListViewed(
            products,
            toParamsMap(
                mapOf(
                    AnalyticsParam.SHOP to shopType.code,
                    AnalyticsParam.FILTER_VALUES to toAnalyticsMap(catalogState.selectedFilters),
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    QueryParam to requireQuery(),
                    AnalyticsParam.BRAND_NAME to catalogState.catalogData.meta?.brandName,
                    AnalyticsParam.BRAND_ID to catalogState.catalogData.meta?.brandId,
                    AnalyticsParam.CATEGORY_ID to catalogState.catalogData.meta?.categoryId,
                    AnalyticsParam.RESULTS_COUNT to catalogState.catalogData.meta?.resultsCount,
                    AnalyticsParam.SEARCH_TYPE to catalogState.catalogData.meta?.searchType,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
    }

    /**
     * Throws IllegalArgumentException when no query is set; every analytics call here depends on
     * it.
     */
    fun requireQuery(): String = requireNotNull(query)

    fun initFilters(): Completable {
        // A filter state that already exists is kept, so calling this again does not rebuild or
        // reinitialise anything.
        if (filterState != null) return Completable.complete()
        val query = requireQuery()
        // Needs query and filterScopeName set before the call, or it throws: requireQuery fails on
        // a null query, and filterScopeName is lateinit.
        filtersType = CatalogFilter.SearchCatalogFilters(query, filterScopeName)

        // Filters the interactor already holds take priority; new ones are created only when it
        // has none, with Recommended sort when the screen args give none.
        var filters = searchCatalogInteractor.getFilters()
        if (filters == null) {
            filters = searchCatalogInteractor.createFilters(
                filtersType,
                shopType,
                screenArgs.sortOption ?: SortOption.Recommended
            )
        }
        // The state is assigned before init is subscribed, so later calls exit early even if init
        // has not finished.
        filterState = filters
        return searchCatalogInteractor.init(screenArgs.postalCodeMode)
    }

    override fun onCatalogLoaded(filters: ProductCatalogFilter) {
        // The catalog is reset before the new products are copied in, so items from an earlier
        // load are not kept.
        resetCatalog()
        catalogSummary = catalogState.catalogData.summary

        val initialProducts = catalogState.catalogData.products?.map {
            // Every initial product has its cover image flag turned off.
            it.copy(hasCoverImage = false)
        }
        // With a null product list the current products are left as they are, yet the catalog is
        // still marked as loaded.
        if (initialProducts != null) {
            clearProducts()
            products = initialProducts.toMutableList()
        }

        isEmptyCatalogLoaded = true
    }

    fun onCartClicked() = onCartClicked(AnalyticsScreen.SearchCatalog)

    fun onInboxClicked() = onInboxClicked(AnalyticsScreen.SearchCatalog)

    override fun onFirstViewAttach() {
        // The Completable returned here is never subscribed, so only the synchronous setup runs;
        // the interactor's init runs only through loadProducts.
        if (filterState == null) initFilters()

        super.onFirstViewAttach()

        val filterUpdates = scheduleObservable(searchCatalogInteractor.observeFilters(), false)
            .doOnNext { filterState = it }
            .skip(1)
        val reloadTriggers = distinctFilters(filterUpdates)
            .filter { it.isApplied }
            .map { Unit }
        reloadCatalogOn(reloadTriggers)
            .doOnNext(SearchResultHandler(this))
            .subscribeSafely()
    }
}
