package com.dratero.shop.catalog.presentation.collection

import app.inbox.InboxLayoutHolder
import android.content.Context
import app.ui.callbacks.CollectionInteractor
import app.ui.clicks.CollectionConsumer
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.response.CollectionNotFoundException
import com.dratero.shop.core.model.remote.ProductShortData
import app.brandsearch.CompositeHandler
import app.util.MultiCallbackAdapter
import app.util.TypedCallback
import app.util.toAnalyticsParams
import catalog.CatalogView
import catalog.CollectionFilterPredicate
import catalog.CollectionMapFunction
import catalog.HideProgressAction
import auth.AuthInteractor
import ig.BackEvent
import app.feature.ProductCatalogAction
import ig.ProductRepository
import ig.WishlistRepository
import io.ktor.utils.io.z_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.dispatch3.toSortParams
import app.navigation4.RootRouter
import kotlin.jvm.internal.Ref
import moxy.InjectViewState
import app.account2.AccountRepository
import app.home2.CollectionData
import app.home2.ProductCatalogData
import app.remoteconfig.SchedulerProvider
import app.product.details.ProductCatalogFilter
import app.product.details.toFilterParams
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

@InjectViewState
class CollectionPresenter(
    private val analytics: AnalyticsManager,
    private val productCatalogFilterInteractor: ProductCatalogFilterInteractor,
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
    lateinit var screenArgs: ShopSource

    lateinit var filterScopeName: String

    lateinit var collection: CollectionData

    lateinit var filtersType: CatalogFilter.CollectionFilters

    // The first emission switches to the catalog stream; later ones reuse the current filter's data.
    private class CachedCollectionFunction(
        private val collectionRef: Ref.ObjectRef<Observable<ProductCatalogData>>,
        private val presenter: CollectionPresenter
    ) : Function<CollectionData, Observable<ProductCatalogData>> {
        /**
         * The ref is null only on the first emission, so only the first collection result
         * subscribes to the base catalog load; later emissions of the same chain re-emit the
         * current filter's cached default config instead of loading again.
         */
        override fun apply(collection: CollectionData): Observable<ProductCatalogData> = if (collectionRef.element == null) {
            collectionRef.element = presenter.loadCollectionFromSuper()
            // The ref was assigned on the line above, so the non-null assertion cannot fail here.
            collectionRef.element!!
        } else {
            // requireFilter() depends on catalogFilter, which the flatMap in loadCollectionData
            // sets before any collection reaches this function.
            Observable.just(presenter.requireFilter().defaultConfig)
        }
    }

    inner class CollectionErrorHandler : ErrorHandler() {
        override fun onError(error: Throwable) {
            super.onError(error)
            // A collection that does not exist cannot be shown, so the screen is closed after the
            // base handler has reported the error.
            if (error is CollectionNotFoundException) {
                router.exit()
            }
        }
    }

    override fun loadCollectionData(): Observable<ProductCatalogData> {
        // A fresh ref per call means each new subscription to loadCollectionData performs its own
        // first base load.
        val cachedCollection = Ref.ObjectRef<Observable<ProductCatalogData>>()
        // The when must be exhaustive; only collection sources carry a slug, so any new ShopSource
        // subtype needs a branch here.
        val slug = when (val args = screenArgs) {
            is ShopSource.CollectionShopSource -> args.slug
        }
        return applyLoading(
            collectionInteractor.getCollection(slug)
                .toObservable()
                .doOnNext(CollectionConsumer(this, 2))
                .flatMap { collection ->
                    val interactor = productCatalogFilterInteractor
                    // An existing filter is kept, so repeated collection emissions or reloads do
                    // not overwrite the user's saved filter state.
                    val completable = if (catalogFilter != null) {
                        Completable.complete()
                    } else {
                        // filtersType must be assigned before the filter is created, because both
                        // the createFilter call and later filter work depend on it.
                        filtersType = CatalogFilter.CollectionFilters(collection.id, filterScopeName)
                        // A saved filter takes precedence; a new one uses the screen's sort type,
                        // falling back to the default sort only when none was passed.
                        catalogFilter = interactor.getSavedFilter()
                            ?: interactor.createFilter(
                                filtersType,
                                currentGenderType(),
                                screenArgs.sortType ?: sortInteractor.getDefaultSortType()
                            )
                        // Start params are applied only when the filter is first set up, so they
                        // do not reapply over later user changes.
                        interactor.setCatalogStartParamsIfDefined(
                            (screenArgs as? ShopSource.CollectionShopSource)?.startParams
                        )
                    }
                    // The completable finishes before the collection is emitted, so catalogFilter
                    // is set by the time downstream steps call requireFilter().
                    completable.andThen(Observable.just(collection))
                },
            false
        )
            .doOnSubscribe {
                // The empty state is hidden before loading begins so an earlier empty result does
                // not stay visible under the progress indicator.
                viewState.hideEmptyState()
                onLoadingStarted()
            }
            .doOnNext { collection -> viewState.showCollection(collection) }
            .doAfterTerminate(HideProgressAction(this))
            .doOnError { onLoadingFailed() }
            .flatMap(CachedCollectionFunction(cachedCollection, this))
    }

    override fun trackProductClick(product: ProductShortData, position: Int) {
        // Positions are reported 1-based, so the first product in the list is sent as 1.
        analytics.trackProductClicked(
            product,
            mapOf(
                ListIdParam to collection.name,
                ListTypeParam to "collection",
                QueryParam to searchQuery,
                QueryIdParam to requireFilter().defaultConfig.metadata?.queryId,
                AbTestIdParam to requireFilter().defaultConfig.metadata?.abTestId,
                AbTestVariantIdParam to requireFilter().defaultConfig.metadata?.abTestVariantId,
                IndexUsedParam to requireFilter().defaultConfig.metadata?.indexUsed,
                IndexParam to requireFilter().defaultConfig.metadata?.index,
                ShopTypeParam to currentGenderType().code,
                PositionParam to position + 1,
                ScreenNameParam to AnalyticsScreen.Collection.analyticsName
            ).toAnalyticsParams()
        )
    }

    override fun trackFilterApplied() {
        analytics.trackEventWithParams(
            AnalyticsEvent.ProductListFiltered,
            mapOf(
                ShopTypeParam to currentGenderType().code,
                ListIdParam to collection.name,
                ListTypeParam to "collection",
                FiltersParam to requireFilter().toFilterParams(),
                SortsParam to z_2.d(requireFilter().sortBy.toSortParams()),
                IndexParam to requireFilter().defaultConfig.metadata?.index,
                QueryIdParam to requireFilter().defaultConfig.metadata?.queryId,
                AbTestIdParam to requireFilter().defaultConfig.metadata?.abTestId,
                AbTestVariantIdParam to requireFilter().defaultConfig.metadata?.abTestVariantId,
                IndexUsedParam to requireFilter().defaultConfig.metadata?.indexUsed,
                ScreenNameParam to AnalyticsScreen.Collection.analyticsName
            ).toAnalyticsParams()
        )
    }

    override fun trackProductListShown() {
        analytics.trackProductListViewed(products, mapOf(
            ShopTypeParam to currentGenderType().code,
            DefaultSortByParam to requireFilter().sortBy.toSortParams(),
            ListIdParam to collection.name,
            ListTypeParam to "collection",
            QueryParam to searchQuery,
            QueryIdParam to requireFilter().defaultConfig.metadata?.queryId,
            IndexParam to requireFilter().defaultConfig.metadata?.index,
            AbTestIdParam to requireFilter().defaultConfig.metadata?.abTestId,
            AbTestVariantIdParam to requireFilter().defaultConfig.metadata?.abTestVariantId,
            IndexUsedParam to requireFilter().defaultConfig.metadata?.indexUsed,
            ScreenNameParam to AnalyticsScreen.Collection.analyticsName
        ).toAnalyticsParams())
    }

    override fun onFiltersChanged(filter: ProductCatalogFilter) {
        // State is reset before the new filter's products replace the list, so paging and
        // impression tracking start over.
        resetState()
        totalProducts = requireFilter().defaultConfig.totalProducts
        // Products are copied with impression tracking cleared so each one is reported again under
        // the new filter; when the config has no products, the current list is left in place.
        requireFilter().defaultConfig.products?.map { it.copy(isImpressionTracked = false) }?.let {
            clearProductList()
            products = ArrayList(it)
        }
        // The content is marked as loaded even when the config holds no products.
        isContentLoaded = true
    }

    override fun createErrorHandler(): kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
        return CollectionErrorHandler()
    }

    fun onCartClicked() = onCartClicked(AnalyticsScreen.Collection)

    fun onInboxClicked() = onInboxClicked(AnalyticsScreen.Collection)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The first filter emission is passed to the callback but then skipped, so the initial
        // filter does not trigger a second product load on top of the one in loadCollectionData.
        val filterChanges = applyLoading(productCatalogFilterInteractor.observeFilters(), false)
            .doOnNext(TypedCallback(this, 1))
            .skip(1)
        val catalogData = loadProducts(
            mapToFilters(filterChanges)
                .filter(CollectionFilterPredicate)
                .map(CollectionMapFunction)
        ).doOnNext(MultiCallbackAdapter(this, 1))
        // The subscription is tied to the presenter's lifetime and is disposed when the presenter
        // is destroyed.
        subscribeUntilDestroy(catalogData)
    }

    /**
     * This exposes the base implementation to the nested function class, which cannot call super
     * on the presenter itself.
     */
    private fun loadCollectionFromSuper(): Observable<ProductCatalogData> = super.loadCollectionData()
}
