/*
 * Backs the text search screen: it keeps the current query, search results, shop-type carousels
 * and recommended products, and rebuilds one mixed item list from them in updateItems. The streams
 * started in onFirstViewAttach fill that state. Favourite changes patch the cached products, and
 * each gender change reloads the carousels and then the recommendations. Both streams redraw after
 * each update. search() only stores results, and navigateToResults or afterQueryChanged trigger
 * the redraw. Click handlers send analytics, then open a product or toggle its favourite, with at
 * most one running favourite request per product.
 */
package com.dratero.shop.search.presentation.textsearch

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import analytics2.ClickedProductIdParam
import analytics2.ClickedProductPositionParam
import analytics2.QueryParam
import app.home2.HomePageCarousel
import app.ui.catalog2.CarouselAnalyticsTracker
import app.ui.catalog2.SectionHeaderItem
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam.IndexParam
import com.dratero.shop.core.analytics.AnalyticsParam.QueryIdParam
import com.dratero.shop.core.analytics.AnalyticsParam.ShopTypeParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.analytics.ListAnalyticsData
import com.dratero.shop.core.model.analytics.ListViewAllSelectedAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.search.SearchSuggestionType
import com.dratero.shop.core.presentation.BasePresenter
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import app.di.providers.ErrorMessageMapper
import app.dispatch3.ProductInFavourites
import navigation.DeepLinkEntry as LinkChecker
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import moxy.InjectViewState
import app.navigation4.RootRouter
import search.TextSearchInteractor as ShopContext
import ui.listeners.BrandsCarouselItem as BrandCarouselItem
import ui.listeners.EditCarouselItem
import ui.listeners.TextSearchShowAllItem as ShowAllItem
import ui.listeners.SearchSuggestionItem as SuggestionItem
import ui.listeners.TextSearchEmptyItem
import app.search.model.CatalogMetadata
import app.search.model.SearchProduct
import app.search.model.SearchResults
import app.search.model.toProductShortData
import app.rx.handlers.SearchResultsView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@InjectViewState
class TextSearchPresenter(
    private val context: Context,
    val analytics: AnalyticsManager,
    private val genderSelectionManager: GenderSelectionManager,
    private val navigation: RootRouter,
    private val shopContext: ShopContext,
    private val catalogAction: ProductCatalogAction,
    private val productRepository: ProductRepository,
    private val linkChecker: LinkChecker,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<SearchResultsView>(schedulerProvider, errorMessageMapper) {

    /**
     * Assigned only in the selectedGender doOnNext, so reading it before the first gender arrives
     * (for example in search, openAllResults or onProductClicked) throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shopType: GenderType
    /**
     * Filled in onFirstViewAttach before the gender stream subscribes, because that stream's
     * doOnNext passes it to showGenderFilter.
     */
    private lateinit var shopTypes: List<GenderType>

    /**
     * Set by search() as soon as each text arrives, before its result, so while a search runs it
     * can be newer than searchResults.
     */
    var query: String? = null
    /**
     * Null means no search is shown; updateItems then falls back to carousels instead of the
     * empty-result message.
     */
    var searchResults: SearchResults? = null

    var searchDisposable: Disposable? = null

    /**
     * These stay null until their first load for a shop type succeeds; a failed load leaves the
     * previous value.
     */
    private var carousels: List<HomePageCarousel>? = null
    private var recommendedProducts: ArrayList<SearchProduct>? = null
    private var catalogMetadata: CatalogMetadata? = null
    private var recommendationsMetadata: CatalogMetadata? = null
    /**
     * Maps a product id to its running favourite request; the entry is removed when the request
     * ends, so a present, undisposed entry blocks repeated clicks.
     */
    private val favouriteDisposables = HashMap<String, Disposable>()
    private var canTrackView = true

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showRetryPrompt()
        // Must run before the gender subscription below, whose doOnNext reads shopTypes.
        shopTypes = genderSelectionManager.getAvailableGenders()

        // Every favourites change triggers a redraw of the current items.
        (productRepository.favouritesState() as Observable<ProductInFavourites>)
            .resubscribeWithLoader(showLoader = false)
            .listen { inFavouritesUpdated ->
                withFavourite(searchResults?.products, inFavouritesUpdated)?.let { updated ->
                    searchResults = searchResults?.copy(products = updated)
                }
                // withFavourite returns null when the product is not in the list, so the let keeps
                // the current list. Both lists are patched because the same product can sit in
                // results and recommendations.
                withFavourite(recommendedProducts, inFavouritesUpdated)?.let { recommendedProducts = it }
                updateItems()
            }

        // distinctUntilChanged stops a re-selection of the same gender from reloading, and
        // switchMapCompletable below drops the loads of the previous gender when a new one
        // arrives.
        genderSelectionManager.selectedGender
            .distinctUntilChanged()
            .resubscribeWithLoader(showLoader = false)
            .doOnNext { selectedShopType ->
                shopType = selectedShopType
                viewState.showFilterPrompt()
                viewState.showGenderFilter(shopTypes, selectedShopType)
            }
            .subscribeOn(Schedulers.io())
            .switchMapCompletable { shopType ->
                val carousels = shopContext.getCarousels(shopType)
                    .resubscribeWithSingleLoader()
                    .doOnSuccess {
                        // The qualifier is needed because the local val carousels shadows the
                        // field.
                        this@TextSearchPresenter.carousels = it
                        updateItems()
                    }
                    .ignoreElement()
                    .onErrorComplete()
                // Recommendations use the same loader and error handling as the carousels, and
                // each success redraws on its own.
                val configData = shopContext.getRecommendedProducts(shopType)
                    .resubscribeWithSingleLoader()
                    .doOnSuccess {
                        recommendedProducts = it
                        updateItems()
                    }
                    .ignoreElement()
                    .onErrorComplete()
                // Recommendations are requested only after the carousel load ends. onErrorComplete
                // on both means a failed carousel load still lets recommendations load, and no
                // load error ends the gender stream.
                carousels.andThen(configData)
            }.resubscribeWithCompletableLoader()
            .launch()
    }

    /**
     * The empty state is set before detaching so the view state the view restores from holds no
     * stale list or loader.
     */
    override fun detachView(view: SearchResultsView) {
        viewState.showEmptyState()
        super.detachView(view)
    }

    fun openAllResults() {
        // A local copy lets the nullable var be smart-cast after the blank check.
        val query = query
        val countProducts = searchResults?.totalProductsCount ?: 0
        // The 6 matches the threshold in updateItems for showing the view-all controls: a total of
        // 6 returns here, a total of 7 opens the catalogue search.
        if (query.isNullOrBlank() || countProducts <= 6) return

        val gender = shopType
        catalogAction.openSearch(query, gender, null, null)
    }

    fun trackViewAllSelected(viewedFromHeader: Boolean) {
        val params = ListAnalyticsData(query = query)
        // The label tells analytics whether the header button or the bottom show-all row was used.
        val data = ListViewAllSelectedAnalyticsData(params, if (viewedFromHeader) "header" else "bottom")
        analytics.sendEvent(AnalyticsEvent.ListViewAllSelected, data)
    }

    fun withFavourite(
        products: List<SearchProduct>?,
        inFavouritesUpdated: ProductInFavourites,
    ): ArrayList<SearchProduct>? {
        // On a null list indexOfFirst yields null, and takeIf also drops -1 (not found). Either
        // way the method returns null, and only the first product with a matching id is changed.
        val indexFavoriteUpdatedProduct = products?.indexOfFirst {
                it.id == inFavouritesUpdated.productId
            }.takeIf { it != null && it != -1 }
            ?: return null

        // The copy leaves the original list unchanged; the lambda parameter shadows products.
        // Example: ids [a, b, c] with an update for b give index 1, and a new list in which only b
        // has the new inFavourites.
        return ArrayList(products.orEmpty()).also { products ->
            val product = products[indexFavoriteUpdatedProduct]
            val productWithUpdatedFavourite = product.copy(
                extra = product.extra.copy(inFavourites = inFavouritesUpdated.inFavourites)
            )
            products[indexFavoriteUpdatedProduct] = productWithUpdatedFavourite
        }
    }

    fun openUrl(url: String?) {
        // The empty state is shown first, for null and non-null urls alike.
        viewState.showEmptyState()

        if (url != null) {
            val uri = Uri.parse(url)
            // Links the app can handle itself are not opened externally
            if (!linkChecker.handle(uri, true, null)) {
                // Only http and https urls are opened externally; any other unhandled scheme is
                // dropped without a message.
                if (URLUtil.isNetworkUrl(url)) {
                    UiHelper.openUrl(context, url) { error -> Logger.d(error) }
                }
            }
        } else {
            Logger.d(IllegalStateException("openUrl() called when url == null"))
        }
    }

    /**
     * Rebuilds the whole list in this order: suggestions; then, only when there are neither
     * products nor suggestions, the empty-result item or the carousels, plus the recommendations
     * carousel; then the products header, the products and the show-all row.
     */
    fun updateItems() {
        val data = searchResults
        val products = data?.products
        val suggestions = data?.suggestions
        val items = arrayListOf<Any>()

        if (!suggestions.isNullOrEmpty()) {
            items.addAll(suggestions.map { suggestion ->
                // Category suggestions sharing a title show their parent to tell them apart
                val showParent = suggestion.type == SearchSuggestionType.Category &&
                    suggestion.parentPath != null &&
                    suggestions.count { it.name == suggestion.name } > 1
                // data is non-null here because the suggestions came from it.
                SuggestionItem(suggestion, data!!.query, showParent)
            })
        }

        // Also true in the initial state, when searchResults is null.
        val isSearchNoResults =
            products.isNullOrEmpty() && suggestions.isNullOrEmpty()
        if (isSearchNoResults) {
            val query = query
            val recommendationsProducts = recommendedProducts

            // A non-null but empty product list marks a finished search with no hits. Example:
            // query "x" returning products = [] shows TextSearchEmptyItem, while after
            // afterQueryChanged nulls searchResults the carousels show instead.
            if (products != null && !query.isNullOrBlank()) {
                items.add(TextSearchEmptyItem(query))
            } else {
                // Only brand and edit carousels become items; any other carousel type adds
                // nothing.
                carousels?.forEach {
                    when (it) {
                        is HomePageCarousel.BrandCarousel -> {
                            items.add(BrandCarouselItem(brandCarouselData = it))
                        }
                        is HomePageCarousel.EditCarousel -> {
                            items.add(EditCarouselItem(editCarouselData = it))
                        }
                    }
                }
            }
            // Needs a non-blank query, so recommendations appear only beside a no-hit search and
            // not in the initial state.
            if (!query.isNullOrBlank() && recommendationsProducts != null && recommendationsProducts.isNotEmpty()) {
                val carousel = CarouselAnalyticsTracker(
                    carouselId = "recommended_products",
                    title = context.getString(R.string.you_might_like_these),
                    data = recommendationsProducts.map { it.toProductShortData() }
                )
                items.add(carousel)
            }
        }

        if (!products.isNullOrEmpty()) {
            // The count comes from totalProductsCount, not from the loaded list, so it can exceed
            // the products shown.
            val total = data?.totalProductsCount ?: 0
            val title = context.resources.getQuantityString(
                R.plurals.show_d_results,
                total,
                total
            )
            // The same threshold of 6 as openAllResults: with a total of 7 both the header button
            // and the bottom row appear.
            val showAllAvailable: Boolean = total > 6
            items.add(
                SectionHeaderItem(
                    title = context.getString(R.string.products),
                    subtitle = title,
                    isViewAllVisible = showAllAvailable,
                    viewAllButtonText = null
                )
            )
            items.addAll(products.map { it.toProductShortData() })

            if (total > 6) {
                items.add(ShowAllItem(title))
            }
        }
        (viewState as SearchResultsView).showProducts(items)

        // Only the first carousel tracker is reported, with at most its first three items, and
        // this runs on every redraw that contains one.
        items.filterIsInstance<CarouselAnalyticsTracker>().firstOrNull()?.also {
            val carouselViewedAnalyticsData = CarouselViewedAnalyticsData(it.analyticsData().items.take(3))
            analytics.trackCarouselViewed(carouselViewedAnalyticsData, it.analyticsData())
        }
    }

    /**
     * Report click to analytics and open product card
     *
     * @param carousel - carousel tracker to report carousel item click
     * @param product - short pdp data
     * @param itemPosition - position of product in current list
     */
    fun onProductClicked(
        carousel: CarouselAnalyticsTracker?,
        product: ProductShortData,
        itemPosition: Int
    ) {
        // A null carousel means the click came from the search results, which use the catalogue
        // metadata; carousel clicks use the recommendations metadata.
        val metadata = when (carousel) {
            null -> catalogMetadata
            else -> recommendationsMetadata
        }

        canTrackView = false

        when (carousel) {
            null -> {
                // Search-result clicks go to the order event with the caller's list position and
                // the shop type code.
                analytics.trackOrderEvent(
                    name = AnalyticsEvent.SearchResultClicked,
                    query = query,
                    result = searchResults,
                    params = mapOf(
                        ShopTypeParam to shopType.code,
                        QueryIdParam to metadata?.productsQueryId,
                        IndexParam to metadata?.productsIndexName,
                        ClickedProductIdParam to product.productId,
                        ClickedProductPositionParam to itemPosition
                    )
                )
            }
            else -> {
                // The carousel position is 1-based; a product missing from carousel.products makes
                // indexOf return -1, giving 0.
                val item = CollectionItemAnalyticsData.Product.from(
                    product,
                    carousel.products.indexOf(product) + 1
                )
                analytics.trackCarouselItemSelected(
                    CarouselItemSelectedAnalyticsData(item),
                    carousel.analyticsData(),
                    null,
                    null
                )
            }
        }
        // Both paths open the product with the same metadata chosen above.
        catalogAction.openProduct(
            product = product,
            position = itemPosition,
            query = query,
            productsCatalogQueryId = metadata?.productsQueryId,
            productsCatalogIndexName = metadata?.productsIndexName
        )
    }

    /**
     * Report add or remove product from favourites
     *
     * @param product - short pdp data
     * @param isRecommended - product from recommendations list
     */
    fun onFavouriteClicked(product: ProductShortData, isRecommended: Boolean) {
        val productId = product.productId
        val currentFavoriteDisposable = favouriteDisposables[productId]

        // If previous disposable is still in progress skip clicks
        if (currentFavoriteDisposable != null && !currentFavoriteDisposable.isDisposed) return

        // Recommended products report with the recommendations metadata, others with the catalogue
        // metadata.
        val metadata = when (isRecommended) {
            true -> recommendationsMetadata
            else -> catalogMetadata
        }
        val params = hashMapOf(
            QueryParam to query,
            QueryIdParam to metadata?.productsQueryId,
            IndexParam to metadata?.productsIndexName
        )

        val favoriteStatus = productRepository.run {
            // A product not in favourites is added; in the else branch it is removed.
            when (product.inFavourites) {
                false -> addToFavourites(product, AnalyticsScreen.TextSearch, params)
                else -> removeFromFavourites(product, AnalyticsScreen.TextSearch, params)
            }
        }

        favouriteDisposables[productId] = favoriteStatus
            .doAfterTerminate {
                // doAfterTerminate runs on success and on error, so the next click on this product
                // is accepted either way.
                favouriteDisposables.remove(productId)
            }
            .resubscribeWithCompletableLoader()
            .subscribeIn()
    }

    /** True while no typed query is shown: the screen then holds the default carousels. */
    var isInitialState = true

    /** The screen's router: back leaves the text search. */
    val router: RootRouter
        get() = navigation

    /** The default content (carousels and recommendations) of the selected shop type, again. */
    fun loadDefault() {
        // Only redraws from the cached carousels and recommendations; nothing is reloaded.
        updateItems()
    }

    fun changeShopType(shopType: GenderType) {
        // shopType is not set here; the presenter changes only when the selectedGender
        // subscription in onFirstViewAttach receives the new value.
        genderSelectionManager.setGender(shopType)
    }

    /**
     * An emptied field brings back the initial state at once, without waiting for the debounced
     * search.
     */
    fun afterQueryChanged(text: String?) {
        // A non-blank text does nothing here, and a blank one is ignored once the initial state is
        // already shown.
        if (text.isNullOrBlank() && !isInitialState) {
            query = null
            searchResults = null
            isInitialState = true
            updateItems()
        }
    }

    /**
     * Each typed query is searched in the selected shop type; a newer query drops the search of an
     * older one. The loader shows while a search runs when [showLoader] is set.
     */
    fun search(queries: Observable<String>, showLoader: Boolean): Observable<SearchResults> =
        queries.switchMapSingle { text ->
            query = text
            // shopType is read for each text. Because doOnSuccess precedes onErrorReturnItem, a
            // failed search keeps the previous searchResults while downstream receives a result
            // with an empty product list.
            shopContext.search(text, shopType)
                .doOnSuccess { searchResults = it }
                .resubscribeWithSingleLoader(showLoader)
                .onErrorReturnItem(SearchResults(query = text, products = emptyList()))
        }

    /** Shows the results of the last search. */
    fun navigateToResults(): Completable =
        Completable.fromAction {
            // Leaving the initial state only affects later afterQueryChanged calls; the redraw
            // uses whatever searchResults holds.
            isInitialState = false
            updateItems()
        }

    fun <T> Observable<T>.resubscribeWithLoader(showLoader: Boolean): Observable<T> =
        applySchedulers(this).withLoader(showLoader)

    /**
     * The Single passes through Observable only to reuse withLoader, and singleOrError turns it
     * back into a Single.
     */
    fun <T : Any> Single<T>.resubscribeWithSingleLoader(showLoader: Boolean = true): Single<T> =
        applySchedulers(this).toObservable().withLoader(showLoader).singleOrError()

    fun Completable.resubscribeWithCompletableLoader(): Completable = applySchedulers(this)

    private fun <T> Observable<T>.withLoader(showLoader: Boolean): Observable<T> =
        if (showLoader) {
            // doFinally hides the loader on completion, error or disposal, so a search dropped by
            // switchMapSingle still hides it.
            doOnSubscribe { viewState.showLoading() }.doFinally { viewState.hideLoading() }
        } else {
            this
        }

    fun <T> Observable<T>.listen(onNext: (T) -> Unit): Disposable = subscribeObservable(this, onNext)

    fun Completable.launch(): Disposable = subscribeCompletable(this)

    fun Completable.subscribeIn(): Disposable = subscribeCompletable(this)
}
