/*
 * Drives the collection screen of the shop catalog on top of BaseCatalogPresenter, adding
 * collection loading, filter setup, exit on a missing collection and analytics. loadFirstPage
 * takes the slug from screenArgs, fetches the collection and sets up the filter once. It then
 * shows the collection and hands the first emission to the base class's first-page load, and later
 * emissions to the current filter's data. onFirstViewAttach subscribes to filter changes and keeps
 * the filter property current. Each later change that passes CollectionFilterPredicate goes
 * through onFiltersChanged, which resets state and swaps the product list. screenArgs and
 * filterScopeName must be assigned before loadFirstPage runs, and the analytics methods read
 * collection and filter.
 */
package com.dratero.shop.catalog.presentation.collection

import app.inbox.InboxLayoutHolder
import android.content.Context
import app.ui.callbacks.CollectionInteractor
import app.ui.clicks.DispatchingCallback as CollectionConsumer
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.response.CollectionNotFoundException
import com.dratero.shop.core.model.remote.ProductShortData
import app.brandsearch.CompositeHandler
import app.util.toAnalyticsParams
import catalog.CatalogView
import catalog.CollectionFilterPredicate
import catalog.CollectionMapFunction
import catalog.HideProgressAction
import cartapi.CartService as AuthInteractor
import app.rx.handlers.ImageHandler as BackEvent
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import navigation.DeepLinkEntry as WishlistRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.dispatch3.toAnalyticsParams as toSortParams
import app.navigation4.RootRouter
import kotlin.jvm.internal.Ref
import moxy.InjectViewState
import app.account2.AccountRepository
import app.home2.CollectionData
import app.home2.ProductCatalogData
import app.remoteconfig.SchedulerProvider
import app.product.details.ProductCatalogFilter
import app.product.details.toAnalyticsParams as toFilterParams
import app.brands3.BrandLoader
import app.brands3.ProductCatalogFilterInteractor
import app.navigation.args.ShopSource
import analytics2.ListIdParam
import analytics2.ListTypeParam
import analytics2.QueryParam
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.analytics.AnalyticsParam.ScreenNameParam
import com.dratero.shop.core.analytics.AnalyticsParam.IndexParam
import com.dratero.shop.core.analytics.AnalyticsParam.ShopTypeParam
import com.dratero.shop.core.analytics.AnalyticsParam.PositionParam
import com.dratero.shop.core.analytics.AnalyticsParam.SortsParam
import com.dratero.shop.core.analytics.AnalyticsParam.FiltersParam
import com.dratero.shop.core.analytics.AnalyticsParam.QueryIdParam
import com.dratero.shop.core.analytics.AnalyticsParam.AbTestIdParam
import com.dratero.shop.core.analytics.AnalyticsParam.AbTestVariantIdParam
import com.dratero.shop.core.analytics.AnalyticsParam.IndexUsedParam
import com.dratero.shop.core.analytics.AnalyticsParam.DefaultSortByParam

/**
 * Most dependencies are only passed on to BaseCatalogPresenter; analytics and collectionInteractor
 * are also kept as properties because this class calls them directly.
 */
@InjectViewState
class CollectionPresenter(
    private val analytics: AnalyticsManager,
    productCatalogFilterInteractor: ProductCatalogFilterInteractor,
    accountRepository: AccountRepository,
    brandInteractor: BrandLoader,
    private val collectionInteractor: CollectionInteractor,
    authInteractor: AuthInteractor,
    productsInteractor: ProductRepository,
    backNavigationInteractor: BackEvent,
    productCatalogEventsInteractor: ProductCatalogAction,
    wishlistInteractor: WishlistRepository,
    baseInboxAdapter: InboxLayoutHolder,
    compositeHandler: CompositeHandler,
    router: RootRouter,
    context: Context,
    schedulers: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BaseCatalogPresenter<CatalogView>(
    baseInboxAdapter,
    context,
    errorMessageMapper,
    analytics,
    compositeHandler,
    backNavigationInteractor,
    authInteractor,
    wishlistInteractor,
    productsInteractor,
    productCatalogEventsInteractor,
    router,
    accountRepository,
    schedulers,
    brandInteractor,
    productCatalogFilterInteractor,
) {
    /**
     * Read in loadFirstPage for the collection slug and for the sort value given to
     * createCollectionFilter; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var screenArgs: ShopSource

    /**
     * Paired with the collection id when loadFirstPage builds filtersType, so it is only needed
     * when no filter is set yet.
     */
    lateinit var filterScopeName: String

    /**
     * Its name is the list id in every analytics event sent here, so it must be assigned before
     * any of them fire.
     */
    lateinit var collection: CollectionData

    /**
     * Assigned in loadFirstPage only when no filter was set yet.
     */
    lateinit var filtersType: CatalogFilter.CollectionFilters

    // The first emission switches to the catalog stream; later ones reuse the current filter's data.
    private class CachedCollectionFunction(
        private val collectionRef: Ref.ObjectRef<Observable<ProductCatalogData>>,
        private val presenter: CollectionPresenter
    ) : Function<CollectionData, Observable<ProductCatalogData>> {
        override fun apply(collection: CollectionData): Observable<ProductCatalogData> = if (collectionRef.element == null) {
            // Storing the base stream makes the ref non-null, so every later collection from the
            // same subscription takes the else branch.
            collectionRef.element = presenter.loadCollectionFromSuper()
            collectionRef.element!!
        } else {
            // The flatMap in loadFirstPage sets the filter before any collection reaches this
            // function.
            Observable.just(presenter.filter.defaultConfig)
        }
    }

    /**
     * Runs the base error handling first, then leaves the screen through router.exit() only when
     * the collection does not exist.
     */
    inner class CollectionErrorHandler : ViewErrorHandler() {
        override fun onError(error: Throwable) {
            super.onError(error)
            if (error is CollectionNotFoundException) {
                router.exit()
            }
        }
    }

    /**
     * Replaces the base first-page load with a collection fetch; the base load itself runs only
     * through CachedCollectionFunction.
     */
    override fun loadFirstPage(): Observable<ProductCatalogData> {
        // A fresh ref per call means each new subscription to loadFirstPage performs its own
        // first base load.
        val cachedCollection = Ref.ObjectRef<Observable<ProductCatalogData>>()
        // As a when expression this must be exhaustive, so a new ShopSource subtype would need its
        // own branch here to compile.
        val slug = when (val args = screenArgs) {
            is ShopSource.CollectionShopSource -> args.collectionSlug
        }
        // The hooks wrap the scheduled fetch and CachedCollectionFunction runs last, so progress
        // shows before the fetch and the collection is on screen before its products load.
        return scheduleObservable(
            collectionInteractor.getCollection(slug)
                .toObservable()
                .doOnNext(CollectionConsumer(this, 2))
                .flatMap { collection ->
                    val interactor = productCatalogFilterInteractor
                    // Skipping setup when a filter is already set keeps the current filter if
                    // loadFirstPage is subscribed again.
                    val completable = if (isFilterSet) {
                        Completable.complete()
                    } else {
                        filtersType = CatalogFilter.CollectionFilters(collection.id, filterScopeName)
                        // A saved filter wins; otherwise a new one is built for filtersType and
                        // shopType, with screenArgs.source as the sort value and
                        // userInteractor.getSortOrder() used only when source is null.
                        filter = interactor.savedFilter()
                            ?: interactor.createCollectionFilter(
                                filtersType,
                                shopType,
                                screenArgs.source ?: userInteractor.getSortOrder()
                            )
                        (screenArgs as? ShopSource.CollectionShopSource)?.collection?.let {
                            // When the args carry a collection, the completable from applyDeferred
                            // must finish before the collection is emitted; without one nothing is
                            // waited for.
                            interactor.applyDeferred(it)
                        } ?: Completable.complete()
                    }
                    // The completable finishes before the collection is emitted, so the filter is set
                    // by the time downstream steps read it.
                    completable.andThen(Observable.just(collection))
                },
            false
        )
            .doOnSubscribe {
                // Clearing pagingState makes paging start over for this load.
                pagingState = null
                viewState.showProgress()
            }
            .doOnNext { collection -> viewState.showCollection(collection) }
            .doAfterTerminate(HideProgressAction(this))
            .doOnError { hideLoader() }
            .flatMap(CachedCollectionFunction(cachedCollection, this))
    }

    override fun onProductClick(product: ProductShortData, position: Int) {
        // Metadata values come from the current filter's defaultConfig and are null when it has no
        // metadata; position is zero-based, so the item at position 0 is reported as 1.
        analytics.trackProductClicked(
            product,
            mapOf(
                ListIdParam to collection.name,
                ListTypeParam to "collection",
                QueryParam to searchQuery,
                QueryIdParam to filter.defaultConfig.metadata?.productsQueryId,
                AbTestIdParam to filter.defaultConfig.metadata?.abTestId,
                AbTestVariantIdParam to filter.defaultConfig.metadata?.abTestVariantId,
                IndexUsedParam to filter.defaultConfig.metadata?.indexUsed,
                IndexParam to filter.defaultConfig.metadata?.productsIndexName,
                ShopTypeParam to shopType.code,
                PositionParam to position + 1,
                ScreenNameParam to AnalyticsScreen.Collection.analyticsName
            ).toAnalyticsParams()
        )
        // Navigation happens only after the click has been tracked.
        openProduct(product, position)
    }

    override fun onFilterApplied(filter: ProductCatalogFilter) {
        // Only tracks the event; every filter value here is read from the filter argument, which
        // shadows the filter property.
        analytics.trackEventWithParams(
            AnalyticsEvent.ProductListFiltered,
            mapOf(
                ShopTypeParam to shopType.code,
                ListIdParam to collection.name,
                ListTypeParam to "collection",
                FiltersParam to filter.toFilterParams(),
                SortsParam to listOf(filter.sortBy.toSortParams()),
                IndexParam to filter.defaultConfig.metadata?.productsIndexName,
                QueryIdParam to filter.defaultConfig.metadata?.productsQueryId,
                AbTestIdParam to filter.defaultConfig.metadata?.abTestId,
                AbTestVariantIdParam to filter.defaultConfig.metadata?.abTestVariantId,
                IndexUsedParam to filter.defaultConfig.metadata?.indexUsed,
                ScreenNameParam to AnalyticsScreen.Collection.analyticsName
            ).toAnalyticsParams()
        )
    }

    override fun onLoadingFinished() {
        // ArrayList(products) passes a copy, so later changes to products, such as those in
        // onFiltersChanged, do not alter the list handed to analytics.
        analytics.trackProductListViewed(ArrayList(products), mapOf(
            ShopTypeParam to shopType.code,
            DefaultSortByParam to filter.sortBy.toSortParams(),
            ListIdParam to collection.name,
            ListTypeParam to "collection",
            QueryParam to searchQuery,
            QueryIdParam to filter.defaultConfig.metadata?.productsQueryId,
            IndexParam to filter.defaultConfig.metadata?.productsIndexName,
            AbTestIdParam to filter.defaultConfig.metadata?.abTestId,
            AbTestVariantIdParam to filter.defaultConfig.metadata?.abTestVariantId,
            IndexUsedParam to filter.defaultConfig.metadata?.indexUsed,
            ScreenNameParam to AnalyticsScreen.Collection.analyticsName
        ).toAnalyticsParams())
    }

    fun onFiltersChanged(filter: ProductCatalogFilter) {
        // State is reset first, then the total count is taken from the new filter's config.
        clearState()
        totalCount = filter.defaultConfig.total
        // The new filter's products replace the list; when the config has no products, the current
        // list is left in place.
        filter.defaultConfig.products?.let {
            // The old list object is emptied before products is pointed at a copy of the new
            // items.
            products.clear()
            products = ArrayList(it)
        }
    }

    /**
     * lazy creates one CollectionErrorHandler on first access and reuses it for every later error.
     */
    override val defaultOnError: (Throwable) -> Unit by lazy { CollectionErrorHandler() }

    /**
     * Both delegates call the base handlers tagged with the Collection screen.
     */
    fun onCartClicked() = onCartClicked(AnalyticsScreen.Collection)

    fun onInboxClicked() = onInboxClicked(AnalyticsScreen.Collection)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first filter emission is passed to the callback but then skipped, so the initial
        // filter does not trigger a second product load on top of the one in loadFirstPage.
        val filterChanges = scheduleObservable(productCatalogFilterInteractor.observeFilterChanges(), false)
            .doOnNext { filter = it }
            .skip(1)
        // Each remaining change passes CollectionFilterPredicate, updates the list through
        // onFiltersChanged and is mapped by CollectionMapFunction before applyPageState; the view
        // then gets the active filter count.
        val catalogData = applyPageState(
            handleFilterChanges(filterChanges)
                .filter(CollectionFilterPredicate)
                .doOnNext { onFiltersChanged(it) }
                .map(CollectionMapFunction)
        ).doOnNext { viewState.showSelectedFiltersCount(filter.activeFilterCount()) }
        // Nothing in this chain, including the filter updates above, runs until it is subscribed
        // here.
        subscribeObservableWithDefaults(catalogData)
    }

    /**
     * Kotlin allows super calls only from the class's own members, so the nested
     * CachedCollectionFunction goes through this method to reach the base loadFirstPage.
     */
    private fun loadCollectionFromSuper(): Observable<ProductCatalogData> = super.loadFirstPage()
}
