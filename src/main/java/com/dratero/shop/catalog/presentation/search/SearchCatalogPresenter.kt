/*
 * Presents the search-results catalog. It builds the search filter from one the interactor already
 * saved or from the query, scope name and requested sort, and applies any deep-link query data.
 * The first page loads only after that setup finishes. Later filter changes from the interactor
 * trigger reloads whose successful results replace the products and refresh the selected-filter
 * count. Analytics events use the search query as list id and query value. The `filter`,
 * `products` and `totalCount` state is inherited and shared with the base presenter, and
 * `screenArgs` and `filterScopeName` must be set before the first view attach.
 */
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
import cartapi.CartService as AuthInteractor
import app.rx.handlers.ImageHandler as BackEvent
import navigation.DeepLinkEntry as FilterStateMapper
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import app.di.providers.ErrorMessageMapper
import app.product.details.ProductCatalogFilter
import filtering.appliedFilterNames
import app.product.details.LoadState
import app.inbox.InboxLayoutHolder
import app.brands3.BrandLoader
import app.brands3.ProductCatalogFilterInteractor
import app.product.details.toAnalyticsParams as toFilterParams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.util.MapConverter.toLinkedHashMap as toParamsMap
import app.account2.AccountRepository as UserPreferences
import app.remoteconfig.SchedulerProvider
import app.navigation.args.SearchCatalogScreenArgs
import catalog.search.SearchCatalogView
import app.dispatch3.SortOption
import com.dratero.shop.core.model.remote.toAnalyticsMap

/**
 * Every dependency goes straight to `BaseCatalogPresenter`; only the analytics manager and the
 * filter interactor are also kept here, under other names.
 */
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
    /**
     * This is the same instance the base presenter receives. Here it supplies saved and new search
     * filters, deferred deep-link application and the filter-change stream.
     */
    private val searchCatalogInteractor = productCatalogFilterInteractor

    /**
     * Must be assigned before `onFirstViewAttach`, because `initFilters` reads the sort and
     * deep-link data from it and an unset lateinit throws when read.
     */
    lateinit var screenArgs: SearchCatalogScreenArgs
    /**
     * `initFilters` assigns this from the query and `filterScopeName` whenever it builds a filter.
     */
    lateinit var filtersType: CatalogFilter.SearchCatalogFilters
    /**
     * `initFilters` reads this along with the query, so like `screenArgs` it has to be set before
     * the first view attach.
     */
    lateinit var filterScopeName: String

    /**
     * Holds the deep-link step returned while attaching. `loadFirstPage` runs it instead of a new
     * `initFilters` call and clears it on completion, so after an error the same step is tried
     * again.
     */
    private var pendingDeepLinkInit: Completable? = null

    override fun loadFirstPage(): Observable<ProductCatalogData> {
        // This is local to each call, so the run-once rule holds per returned Observable, not
        // across `loadFirstPage` calls.
        var initialLoad: Observable<ProductCatalogData>? = null
        // The filter setup must finish before any products load, so a failure there reaches
        // the error handler and no base load is started.
        val init = pendingDeepLinkInit ?: initFilters()
        return scheduleCompletable(init.doOnComplete { pendingDeepLinkInit = null })
            .doOnSubscribe {
                viewState.showProgress()
            }
            .doOnComplete { viewState.hideProgress() }
            .doOnError { hideLoader() }
            .andThen(
                Observable.defer {
                    // Only the first subscription runs the base load; later ones emit the current catalog data
                    if (initialLoad == null) {
                        super.loadFirstPage().also { initialLoad = it }
                    } else {
                        Observable.just(filter.defaultConfig)
                    }
                }
            )
    }

    /**
     * The parameter shadows the presenter's `filter` property, so the results count comes from the
     * filter being applied.
     */
    override fun onFilterApplied(filter: ProductCatalogFilter) {
        analytics.trackEventWithParams(
            AnalyticsEvent.ProductListFiltered,
            toParamsMap(
                mapOf(
                    AnalyticsParam.SHOP to shopType.code,
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    AnalyticsParam.APPLIED_FILTERS to appliedFilterNames(filter),
                    AnalyticsParam.FILTER_TYPES to listOf(filter.toFilterParams()),
                    AnalyticsParam.RESULTS_COUNT to filter.defaultConfig.total,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
    }

    override fun onProductClick(product: ProductShortData, position: Int) {
        // Positions are sent counting from 1: an item at position 0 is reported as 1.
        analytics.trackProductClicked(
            product,
            toParamsMap(
                mapOf(
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    QueryParam to requireQuery(),
                    AnalyticsParam.RESULTS_COUNT to filter.defaultConfig.total,
                    AnalyticsParam.SHOP to shopType.code,
                    AnalyticsParam.ORDER_POSITION to position + 1,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
        openProduct(product, position)
    }

    override fun onLoadingFinished() {
        // A copy of the product list is passed, so later changes to `products` do not alter what
        // the event received.
        analytics.trackProductListViewed(
            ArrayList(products),
            toParamsMap(
                mapOf(
                    AnalyticsParam.SHOP to shopType.code,
                    AnalyticsParam.FILTER_VALUES to filter.toFilterParams(),
                    ListIdParam to requireQuery(),
                    ListTypeParam to "search catalog",
                    QueryParam to requireQuery(),
                    AnalyticsParam.RESULTS_COUNT to filter.defaultConfig.total,
                    AnalyticsParam.SCREEN to AnalyticsScreen.SearchCatalog.analyticsName
                )
            )
        )
    }

    /**
     * Throws `IllegalArgumentException` when `searchQuery` is null, so `initFilters` and every
     * analytics call here fail at once without a query.
     */
    fun requireQuery(): String = requireNotNull(searchQuery)

    fun initFilters(): Completable {
        // Once a filter exists this returns without changes, so the calls from attach and from
        // loading build the filter only once.
        if (isFilterSet) return Completable.complete()
        val query = requireQuery()
        filtersType = CatalogFilter.SearchCatalogFilters(query, filterScopeName)

        // Filters the interactor already holds take priority; new ones are created only when it
        // has none, with Popularity sort when the screen args give none.
        var filters = searchCatalogInteractor.savedFilter()
        if (filters == null) {
            filters = searchCatalogInteractor.createSearchFilter(
                filtersType,
                shopType,
                screenArgs.sortBy ?: SortOption.Popularity
            )
        }
        // The filter is assigned during the call itself; only the deep-link step returned below
        // waits until the Completable is subscribed.
        filter = filters
        // Without deep-link query data the step completes at once.
        return screenArgs.deepLinkQueryParamsData?.let { searchCatalogInteractor.applyDeferred(it) } ?: Completable.complete()
    }

    fun onCatalogLoaded(filters: ProductCatalogFilter) {
        // Base state is reset before the new total and products are taken; if the result carries
        // no product list, `products` stays as `clearState` left it.
        clearState()
        totalCount = filters.defaultConfig.total

        val initialProducts = filters.defaultConfig.products
        if (initialProducts != null) {
            products.clear()
            products = initialProducts.toMutableList()
        }
    }

    fun onCartClicked() = onCartClicked(AnalyticsScreen.SearchCatalog)

    fun onInboxClicked() = onInboxClicked(AnalyticsScreen.SearchCatalog)

    override fun onFirstViewAttach() {
        // The Completable returned here is kept for loadFirstPage, so only the synchronous setup runs;
        // the interactor's init runs only through loadProducts.
        if (!isFilterSet) pendingDeepLinkInit = initFilters()

        super.onFirstViewAttach()

        val filterUpdates = scheduleObservable(searchCatalogInteractor.observeFilterChanges(), false)
            .doOnNext { filter = it }
            .skip(1)
        // Load states other than `Success` are dropped, and each success replaces the product list
        // before its catalog data goes on to the page.
        val reloadTriggers = handleFilterChanges(filterUpdates)
            .filter { it.loadState == LoadState.Success }
            .doOnNext { onCatalogLoaded(it) }
            .map { it.defaultConfig }
        // Each page applied to the view then refreshes the selected-filter count.
        subscribeObservableWithDefaults(applyPageState(reloadTriggers)
            .doOnNext { onSearchResult(it) })
    }

    /** A new page of results is on show: the view's filter count follows the filter it was loaded for. */
    fun onSearchResult(result: ProductCatalogData) {
        viewState.showSelectedFiltersCount(filter.activeFilterCount())
    }
}
