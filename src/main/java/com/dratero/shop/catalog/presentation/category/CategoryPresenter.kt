/*
 * Presents the product list of one category. loadFirstPage first resolves the category from the
 * screen arguments: a promotion load, a category lookup or a bare name from a deep-link query. It
 * shows the category's name and promotion and sets up its filter before the base presenter loads
 * the first page. After the first attach, each later filter from the filter interactor becomes the
 * current one and reloads the list, and the active-filter count is shown after each load. Both
 * fragmentScopeName and screenArgs are lateinit and must be set before the first load.
 */
package com.dratero.shop.catalog.presentation.category

import android.content.Context
import app.account2.AccountRepository
import app.brands3.BrandLoader
import app.brands3.CategoryService
import app.brands3.ProductCatalogFilterInteractor
import app.brandsearch.CompositeHandler
import app.catalog.CatalogView
import app.catalog.CategoryFilterSupplier
import app.catalog.CategoryFunction
import app.di.providers.ErrorMessageMapper
import app.dispatch3.SortOption
import app.feature.ProductCatalogAction
import app.home2.CategoryShortData
import app.home2.ProductCatalogData
import app.inbox.InboxLayoutHolder
import app.navigation.args.CategoryScreenArgs
import app.navigation4.RootRouter
import app.product.details.ProductCatalogFilter
import app.remoteconfig.SchedulerProvider
import cartapi.CartService as AuthInteractor
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.ProductShortData
import navigation.DeepLinkEntry as LinkResolver
import services.FavouritesService as ProductRepository
import app.rx.handlers.ImageHandler as ProductRouter
import catalog.CollectionFilterPredicate
import catalog.CollectionMapFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import moxy.InjectViewState

/**
 * The products of one category: the category and its promotion are loaded first, then its filter
 * is set up and the product pages load.
 */
@InjectViewState
class CategoryPresenter(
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
    val filterInteractor: ProductCatalogFilterInteractor,
    private val categoryService: CategoryService,
) : BaseCatalogPresenter<CatalogView>(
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
    filterInteractor,
) {

    /** The fragment's scope; the category's filter is kept under this name. */
    lateinit var fragmentScopeName: String

    lateinit var screenArgs: CategoryScreenArgs

    lateinit var filtersType: CatalogFilter.CategoryFilters

    /**
     * The same value as fragmentScopeName under another name; reading it before that property is
     * set throws.
     */
    val filterScopeName: String
        get() = fragmentScopeName

    /** The sort a category opens with when its screen names none. */
    fun defaultSortBy(): SortOption = SortOption.Popularity

    /**
     * The first page waits for the category, so the filter it loads with is the category's.
     */
    override fun loadFirstPage(): Observable<ProductCatalogData> =
        loadCategory().andThen(Observable.defer { super.loadFirstPage() })

    private fun loadCategory(): Completable {
        // As an expression without else, the when covers every kind of screen args. A page arg
        // loads the promotion, passing a CategoryShortData built from the args' slug, title and
        // page id. A filter arg looks the category up by slug and shop. A deep-link arg uses its
        // query, or an empty string when that is null, as the name, with no slug, id or promotion.
        val category: Single<CategoryShortData> = when (val args = screenArgs) {
            is CategoryScreenArgs.CategoryPageArgs -> categoryService.loadCategoryPromotion(
                args.categorySlug,
                shopType,
                CategoryShortData(args.categorySlug, args.title, args.categoryPageId, null)
            )
            is CategoryScreenArgs.CategoryFilterArgs -> categoryService.loadCategories(shopType, args.categorySlug)
            is CategoryScreenArgs.CategoryDeepLinkArgs ->
                Single.just(CategoryShortData(null, args.query.orEmpty(), null, null))
        }
        // The name and promotion are shown on success. The filter setup is deferred so that it
        // runs only then, with this category's data. An error skips both and fails the first page
        // through loadFirstPage's andThen.
        return applySchedulersSingle(category)
            .doOnSuccess { shortData ->
                viewState.showCategory(shortData.name)
                // Runs for every loaded category, including a deep-link one whose promotion is
                // null.
                CategoryFunction(0, this, shortData.promotion).invoke(null)
            }
            .flatMapCompletable { shortData -> Completable.defer(CategoryFilterSupplier(this, shortData)) }
    }

    /**
     * Each filter that the filters and sort screens apply reloads the list: once its first page has
     * loaded, that page replaces the products on show.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // doOnNext comes before skip, so filter always holds the latest emission, but the first
        // emission does not reach handleFilterChanges. With emissions A then B, A is only stored,
        // while B is stored and reloads the list.
        val filterChanges = scheduleObservable(filterInteractor.observeFilterChanges(), false)
            .doOnNext { filter = it }
            .skip(1)
        // Pages rejected by CollectionFilterPredicate are dropped. For each page that passes,
        // totalCount is updated and its products are appended before CollectionMapFunction maps
        // the page for the view.
        val catalogData = applyPageState(
            handleFilterChanges(filterChanges)
                .filter(CollectionFilterPredicate)
                .doOnNext { loaded ->
                    totalCount = loaded.defaultConfig.total
                    // A page whose products are null leaves the list as it is.
                    loaded.defaultConfig.products?.let { products.addAll(it) }
                }
                .map(CollectionMapFunction)
        ).doOnNext { viewState.showSelectedFiltersCount(filter.activeFilterCount()) }
        // onFirstViewAttach runs only on the first attach, so this subscription is made once per
        // presenter.
        subscribeObservableWithDefaults(catalogData)
    }

    fun onCartClicked() = onCartClicked(AnalyticsScreen.Category)

    fun onMessagesClicked() = onInboxClicked(AnalyticsScreen.Category)

    /**
     * The position is tracked one-based: the product at index 0 is sent as 1.
     */
    override fun onProductClick(product: ProductShortData, position: Int) {
        trackingRepository.trackProductClicked(
            product,
            mapOf(
                AnalyticsParam.ScreenParam to AnalyticsScreen.Category.analyticsName,
                AnalyticsParam.PositionParam to position + 1,
            )
        )
        openProduct(product, position)
    }

    /**
     * Hides the progress that onFilterApplied shows.
     */
    override fun onLoadingFinished() {
        viewState.hideProgress()
    }

    override fun onFilterApplied(filter: ProductCatalogFilter) {
        viewState.showProgress()
    }
}
