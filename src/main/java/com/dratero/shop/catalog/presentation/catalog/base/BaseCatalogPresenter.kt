/*
 * Drives a paged product catalog screen. Pages are loaded through the filter interactor and
 * appended to products, and each updateView rebuilds the adapter list from a snapshot of products
 * followed by the empty-state, loader, pagination and footer rows. Subclasses set shopType and
 * filter before the first view attach. That attach loads page zero and subscribes to favourite
 * changes, ribbons and the cart. Scrolling to the last row loads further pages until products
 * reaches totalCount, and applyFilters clears everything and reloads from offset zero. Promotional
 * ribbons rotate every four seconds while the view is attached, and each ribbon and position pair
 * is reported once.
 */
package com.dratero.shop.catalog.presentation.catalog.base

import app.account2.AccountRepository
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import app.brands3.BrandLoader
import app.brands3.ProductCatalogFilterInteractor
import app.dispatch2.ProductListView
import colors.getColor
import colors.parseColorOrNull
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.ProductListEmptyException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.model.remote.getPromotionEnd
import com.dratero.shop.core.model.remote.updateProductInList
import com.dratero.shop.core.presentation.BasePresenter
import app.base.AppBarStateChangeListener
import app.di.providers.ErrorMessageMapper
import app.brandsearch.CompositeHandler
import app.product.details.CatalogEmptyProductsItem
import app.product.details.CatalogPopularBrandsItem
import app.product.details.LoadState
import app.product.details.ProductCatalogFilter
import app.product.details.ProductsItem
import app.ui.catalog2.CatalogNotesItem
import app.inbox.InboxLayoutHolder
import cartapi.CartService as AuthInteractor
import navigation.DeepLinkEntry as LinkResolver
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import app.rx.handlers.ImageHandler as ProductRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.dispatch3.FooterProgressItem
import app.dispatch3.ProductInFavourites
import app.graphql.input.PageContentType as SortOrder
import app.log.AppLogger
import app.home2.ProductCatalogData
import app.navigation4.RootRouter
import navigation.navigateTo
import productargs.ProductScreen as ProductDetailsScreen
import app.navigation.args.ProductEntry as ProductDetailsSource
import app.listing.ListItem
import analytics2.CartType as ClickTarget
import tracking.CollectionNameParam
import app.remoteconfig.PromotionTrackingMapper
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import app.util.filterNotNullValues
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.SortOption
import app.navigation.args.DefaultScreen
import app.navigation.args.FiltersFragmentFactory
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Base for catalog presenters. Subclasses supply the three abstract hooks and must set shopType
 * and filter before onFirstViewAttach runs, because that method and the first page load read both
 * lateinit properties.
 */
abstract class BaseCatalogPresenter<V : ProductListView>(
    val categoryNavigator: InboxLayoutHolder,
    val context: Context,
    errorMessageMapper: ErrorMessageMapper,
    val trackingRepository: AnalyticsManager,
    val cartRepository: CompositeHandler,
    val brandRepository: ProductRouter,
    val loginInteractor: AuthInteractor,
    val linkResolver: LinkResolver,
    val productInteractor: ProductRepository,
    val catalogInteractor: ProductCatalogAction,
    val router: RootRouter,
    val userInteractor: AccountRepository,
    schedulerProvider: SchedulerProvider,
    val brandInteractor: BrandLoader,
    val productCatalogFilterInteractor: ProductCatalogFilterInteractor,
) : BasePresenter<V>(schedulerProvider, errorMessageMapper) {

    /**
     * Footer progress row. showLoading sets it and hideLoader clears it, and updateView places it
     * after the empty-state row.
     */
    var loader: FooterProgressItem? = null

    /**
     * Row shown after the products only once no more pages remain. applyPageState rebuilds it,
     * with selected copied from resetPending.
     */
    var pagination: CatalogPopularBrandsItem? = null

    /**
     * Last row of the list. It is set by applyPageState only after the final page has loaded and
     * only when products is not empty.
     */
    var footerNote: CatalogNotesItem? = null

    /**
     * Load started by scrolling or by applyFilters. While it is live, onCatalogScrolled starts no
     * other page, and applyFilters disposes it before reloading.
     */
    var loadDisposable: Disposable? = null
    /**
     * Label requests from loadProductsAndLabels. applyFilters clears them so that label results
     * for an old filter are not merged into the new product list.
     */
    private val labelsDisposables = CompositeDisposable()
    /**
     * Subscription to the ribbon stream, which loadRibbons replaces and closeRibbons disposes.
     */
    var ribbonsDisposable: Disposable? = null
    /**
     * Rotation timer. While it is live, rotateRibbons returns early, so only one timer runs at a
     * time.
     */
    var ribbonTimerDisposable: Disposable? = null
    /**
     * Set by applyPageState and consumed once by updateView, which then scrolls to the first
     * product row and resets the flag.
     */
    var scrollOnUpdate = false
    /**
     * Keeps the empty-catalog log in onFirstViewAttach to at most one entry per presenter.
     */
    var emptyListReported = false
    var requestedFlag = false

    // Set by subclasses; ribbons keep rotating only while the sheet is not collapsed
    var sheetState: AppBarStateChangeListener.State? = null

    /**
     * Must be set before onFirstViewAttach, loadRibbons, openFilters and applyPageState read it.
     * Otherwise reading it throws.
     */
    lateinit var shopType: GenderType

    /** The shop type the screen shows, as the presenter binders set it. */
    var genderType: GenderType
        get() = shopType
        set(value) {
            shopType = value
        }

    /** The search query that led to the screen, if any; reported with product clicks and views. */
    var searchQuery: String? = null
    /**
     * Sent as CollectionNameParam with favourite toggles. The entry is dropped from the params
     * when the value is null.
     */
    var collectionName: String? = null
    /**
     * Snapshot of shopType taken at first attach, so the filters screen receives both the current
     * and the starting shop type.
     */
    lateinit var initialShopType: GenderType
    /**
     * Total reported by the last page response. While it is null, hasMorePages treats the catalog
     * as having more pages.
     */
    var totalCount: Int? = null
    /**
     * One-shot flag: copied into the next pagination row built by applyPageState, then reset to
     * false.
     */
    var resetPending = false
    /**
     * Read by updatePagingState, applyPageState, loadProductsPage and the sort and filter actions,
     * so it must be set before the first page loads.
     */
    lateinit var filter: ProductCatalogFilter

    /** False until a subclass has set up [filter]. */
    val isFilterSet: Boolean
        get() = ::filter.isInitialized
    /**
     * Copy of products that updateView shows. Changes to products appear on screen only after
     * applyPageState or onFavouritesUpdated rebuilds this copy.
     */
    var productList: ProductsItem? = null
    /**
     * Empty-catalog row. It is non-null only when the filter's default total is 0, and its
     * showProgress also steers handleFilterChanges.
     */
    var pagingState: CatalogEmptyProductsItem? = null
    /**
     * All loaded products in load order. Its size serves as the offset of the next page request.
     */
    var products: MutableList<ProductShortData> = ArrayList()

    // In-flight favourite requests keyed by product id
    val favouriteDisposables = HashMap<String, Disposable>()
    val pendingDisposables = HashMap<String, Disposable>()

    /**
     * Subclasses override this to false to skip loading ribbons entirely.
     */
    open val isFilterAvailable = true
    /**
     * Rotation queue. The first element is the ribbon on show, and the list is rotated in place.
     */
    val ribbons = ArrayList<RibbonData>()
    /**
     * Ribbons in the order they arrived. Indexes into this list give the reported position, so
     * rotation does not change it.
     */
    var availableRibbons: List<RibbonData> = emptyList()

    /**
     * Keys of ribbon and position pairs already reported, guarded by synchronized in
     * trackRibbonShown.
     */
    val shownRibbonPositions = LinkedHashSet<String>()

    /**
     * Drops loaded products and the derived list rows. The loader, pagingState and totalCount are
     * left as they are; applyFilters resets totalCount separately.
     */
    fun clearState() {
        products.clear()
        productList = null
        pagination = null
        footerNote = null
    }

    /**
     * Fetches labels for a page and merges them into products by slug. A matching product is
     * replaced in place and an unmatched one is appended. For example, products [a, b] and an
     * updated page [b', c] give [a, b', c]. The page state is then reapplied and onLoadingFinished
     * runs.
     */
    fun loadProductsAndLabels(result: ProductCatalogData) {
        val resultProducts = result.products
        // An empty page, or a page where no product carries labels, makes no request.
        if (resultProducts.isNullOrEmpty()) return
        if (!resultProducts.any { !it.labels.isNullOrEmpty() }) return
        // The subclass's sort order is passed along with the products. Requests are tracked in
        // labelsDisposables.
        val labelsSingle = productCatalogFilterInteractor.applyLabels(resultProducts, getSortOrder())
            .map { newProducts -> result.copy(products = newProducts) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { newResult ->
                val updatedProducts = newResult.products
                if (updatedProducts != null) {
                    // The merge works on a copy that replaces products at the end, so the list is
                    // never left half-merged.
                    val newList = products.toMutableList()
                    for (updatedProduct in updatedProducts) {
                        val index = newList.indexOfFirst { it.slug == updatedProduct.slug }
                        if (index != -1) {
                            newList[index] = updatedProduct
                        } else {
                            newList.add(updatedProduct)
                        }
                    }
                    products = newList
                }
            }
            .doOnError { error -> AppLogger.log(error) }
            .onErrorComplete()
        // Turned into an Observable so that it passes through applyPageState the same way a page
        // load does.
        val labelsObservable = scheduleMaybe(labelsSingle).toObservable()
        val observable = applyPageState(labelsObservable).doOnNext {
            onLoadingFinished()
        }
        labelsDisposables.add(subscribeObservableWithDefaults(observable))
    }

    /**
     * Loads offset zero. The footer loader is shown on subscribe and hidden on error; subclasses
     * may override this.
     */
    open fun loadFirstPage(): Observable<ProductCatalogData> =
        loadProductsPage(0)
            .doOnSubscribe {
                showLoading()
            }
            .doOnError {
                hideLoader()
            }

    /**
     * Reports a ribbon view once per ribbon text and 0-based position, using a 1-based tracked
     * position. For example, text Sale at position 0 gives the key ribbon_Sale_pos_0 and reports
     * position 1.
     */
    fun trackRibbonShown(ribbon: RibbonData, position: Int) {
        val promotion = PromotionTrackingMapper.toPromotionTracking(ListItem(ribbon, position + 1))
        val key = "ribbon_${ribbon.text}_pos_$position"
        // The check and the add run as one locked step, so two callers cannot both report the same
        // key.
        synchronized(shownRibbonPositions) {
            if (!shownRibbonPositions.contains(key)) {
                shownRibbonPositions.add(key)
                trackingRepository.trackPromotionViewed(promotion)
            }
        }
    }

    /**
     * Replaces any earlier ribbon subscription. Each emission swaps the ribbon lists and asks
     * rotateRibbons to show the head at once, which it skips while a timer is live.
     */
    fun loadRibbons() {
        if (isFilterAvailable) {
            ribbonsDisposable?.dispose()
            // The shop type is read once, when the subscription is made.
            val type = shopType
            ribbonsDisposable = subscribeObservableWithDefaults(
                scheduleObservable(productCatalogFilterInteractor.ribbonRepository.observeRibbons(type).map { it.orElse(emptyList()) }, false)
            ) { newRibbons ->
                availableRibbons = newRibbons
                ribbons.clear()
                ribbons.addAll(newRibbons)
                rotateRibbons(true)
            }
        }
    }

    /**
     * Applies a favourite change to products. When updateProductInList returns a list, products is
     * refilled and a fresh snapshot is drawn; a null result leaves the screen unchanged.
     */
    open fun onFavouritesUpdated(result: ProductInFavourites) {
        val updatedProducts = products.updateProductInList(result)
        if (updatedProducts != null) {
            products.clear()
            products.addAll(updatedProducts)
            productList = ProductsItem(ArrayList(products))
            updateView()
        }
    }

    /**
     * Reports the top bar click, then opens the cart.
     */
    fun onCartClicked(screen: AnalyticsScreen) {
        trackingRepository.trackTopBarButtonSelected(ClickTarget.Cart, screen)
        loginInteractor.openCart(false)
    }

    /**
     * Reports the top bar click, then opens the inbox.
     */
    fun onInboxClicked(screen: AnalyticsScreen) {
        trackingRepository.trackTopBarButtonSelected(ClickTarget.Inbox, screen)
        categoryNavigator.openInbox()
    }

    fun openProduct(product: ProductShortData, position: Int) {
        val screen = ProductDetailsScreen(ProductDetailsSource.ProductShortEntry(product, null))
        router.navigateTo(screen)
    }

    /**
     * A null url is ignored. The link resolver gets the first chance at the uri, and only an
     * unhandled http or https url is opened externally, with any message from that shown as a
     * toast.
     */
    fun onLinkClicked(context: Context, url: String?) {
        if (url != null) {
            val uri = Uri.parse(url)
            if (!linkResolver.handle(uri, true, null) && URLUtil.isNetworkUrl(url)) {
                UiHelper.openUrl(context, url) { message -> viewState.showToast(message) }
            }
        }
    }

    /**
     * A new loader item is created on each call, and the list is redrawn at once.
     */
    fun showLoading() {
        loader = FooterProgressItem()
        updateView()
    }

    /**
     * Shows the head ribbon when showNow is set. With two or more ribbons it also starts a 4000 ms
     * timer that rotates the queue left and shows the new head. For example, [A, B, C] becomes [B,
     * C, A] after one tick, B is shown, and B is reported at position 2. A single ribbon is shown,
     * but no timer starts.
     */
    fun rotateRibbons(showNow: Boolean) {
        if (ribbons.isEmpty()) return
        val timerDisposable = ribbonTimerDisposable
        // A live timer means rotation is already running. Returning here keeps a second timer from
        // starting.
        if (timerDisposable != null && !timerDisposable.isDisposed) return
        if (showNow) {
            val nextRibbon = ribbons.firstOrNull()
            if (nextRibbon != null) {
                viewState.showRibbon(nextRibbon)
                trackRibbonShown(nextRibbon, availableRibbons.indexOf(nextRibbon))
            }
        }
        if (ribbons.size != 1) {
            val ticks = Observable.interval(4000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            ribbonTimerDisposable = subscribeObservableWithDefaults(ticks) {
                // Rotating by -1 moves the head to the end of the list.
                Collections.rotate(ribbons, -1)
                val ribbon = ribbons.firstOrNull()
                if (ribbon != null) {
                    viewState.showRibbon(ribbon)
                    trackRibbonShown(ribbon, availableRibbons.indexOf(ribbon))
                }
            }
        }
    }

    /**
     * Allows one request per product id at a time; taps while a request is pending are ignored.
     * The current inFavourites value decides between add and remove. The screen defaults to
     * Collection, and null parameter values are dropped.
     */
    fun toggleFavourite(product: ProductShortData, screen: AnalyticsScreen?) {
        val key = product.id
        val disposable = favouriteDisposables[key]
        val analyticsScreen = screen ?: AnalyticsScreen.Collection
        if (disposable != null && !disposable.isDisposed) return
        val params = HashMap<AnalyticsParam, Any>(filterNotNullValues(hashMapOf(
            CollectionNameParam to collectionName,
            AnalyticsParam.ListId to getSourceId()
        )))
        val request = if (!product.inFavourites) {
            productInteractor.addProduct(product, analyticsScreen, params)
        } else {
            productInteractor.removeProduct(product, analyticsScreen, params)
        }
        // The entry is removed after success or error, which lets the next tap send a new request.
        val completable = request.doAfterTerminate {
            favouriteDisposables.remove(product.id)
        }
        favouriteDisposables[key] = subscribeCompletable(scheduleCompletable(completable))
    }

    /**
     * Only a catalog whose default total is 0 gets the empty row. canReset is showLoadMore when
     * that is given; otherwise it is whether any filter is active or the sort differs from the
     * initial one. For example, with total 0, two active filters and no argument, canReset is
     * true. The refresh argument redraws the list.
     */
    fun updatePagingState(showLoadMore: Boolean? = null, showProgress: Boolean = false, refresh: Boolean = false) {
        if (filter.defaultConfig.total == 0) {
            val canReset = showLoadMore
                ?: (filter.activeFilterCount() != 0 || filter.sortBy != filter.initialSortBy)
            this.pagingState = CatalogEmptyProductsItem(canReset, showProgress)
        } else {
            this.pagingState = null
        }
        if (refresh) {
            updateView()
        }
    }

    /**
     * Builds rows in a fixed order: products, empty row, loader, pagination, footer. Null rows are
     * dropped before the list reaches the view.
     */
    fun updateView() {
        val itemsToShow = ArrayList<Any?>()
        itemsToShow.addAll(productList?.data ?: emptyList())
        itemsToShow.add(pagingState)
        itemsToShow.add(loader)
        itemsToShow.add(pagination)
        itemsToShow.add(footerNote)
        val finalItems = itemsToShow.filterNotNull()
        viewState.showItems(finalItems)
        if (scrollOnUpdate) {
            scrollOnUpdate = false
            // Scrolls to the first element that is a ProductShortData.
            val firstProductIndex = finalItems.indexOfFirst { it is ProductShortData }
            viewState.scrollToPosition(firstProductIndex)
        }
    }

    /**
     * Picks a banner by promo type and returns that type when a banner was shown, otherwise null.
     * Colour strings that are missing or fail to parse fall back to resource colours. For Default,
     * a non-blank title with a non-blank promo code shows the code banner. Failing that, a title
     * and messageUrl that are both non-null show the url banner. Failing that, a non-blank title
     * shows the plain text banner.
     */
    fun showPromotion(data: CatalogPromotionData?): CatalogPromotionData.PromoType? {
        if (data != null) {
            val title = data.message
            val backgroundColor = data.backgroundColor
            val accentColor = data.highlightColor
            val textColor = data.textColor
            val promoType = data.type
            if (promoType != null) {
                when (promoType) {
                    CatalogPromotionData.PromoType.Default -> {
                        val subtitle = data.promoCode
                        val description = data.messageUrl
                        val textColorValue = textColor?.let { parseColorOrNull(it) }
                            ?: getColor(context, R.color.black)
                        val accentColorValue = accentColor?.let { parseColorOrNull(it) }
                            ?: getColor(context, R.color.blue)
                        val backgroundColorValue = backgroundColor?.let { parseColorOrNull(it) }
                            ?: getColor(context, R.color.promotion_blue)
                        if (!title.isNullOrBlank() && !subtitle.isNullOrBlank()) {
                            viewState.showPromotionCodeTextBanner(textColorValue, accentColorValue, backgroundColorValue, title, subtitle)
                            return promoType
                        }
                        // Only null is checked here, so a blank title with a message url still
                        // shows this banner.
                        if (title != null && description != null) {
                            viewState.showPromotionMessageUrlTextBanner(textColorValue, accentColorValue, backgroundColorValue, title, description)
                            return promoType
                        }
                        if (!title.isNullOrBlank()) {
                            viewState.showPromotionTextBanner(title, textColorValue, accentColorValue, backgroundColorValue)
                            return promoType
                        }
                    }
                    CatalogPromotionData.PromoType.FlashSale -> {
                        // A flash sale is shown only when an end can be derived from the data.
                        val promotionEnd = getPromotionEnd(data)
                        if (promotionEnd != null) {
                            viewState.showFlashSaleBanner(promotionEnd)
                            return promoType
                        }
                    }
                    CatalogPromotionData.PromoType.LightningDeal -> {
                        // A lightning deal needs a non-blank title. Its end may be null and is
                        // passed on as is.
                        if (!title.isNullOrBlank()) {
                            val description = data.promoCode
                            val textColorValue = textColor?.let { parseColorOrNull(it) }
                                ?: getColor(context, R.color.black)
                            val accentColorValue = accentColor?.let { parseColorOrNull(it) }
                                ?: getColor(context, R.color.blue)
                            val backgroundColorValue = backgroundColor?.let { parseColorOrNull(it) }
                                ?: getColor(context, R.color.promotion_blue)
                            val promotionEnd = getPromotionEnd(data)
                            viewState.showLightningDealBanner(title, description, promotionEnd, textColorValue, accentColorValue, backgroundColorValue)
                            return promoType
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Resumes rotation without showing the current ribbon again, unless the sheet is collapsed.
     */
    final override fun attachView(view: V) {
        super.attachView(view)
        if (sheetState != AppBarStateChangeListener.State.COLLAPSED) {
            rotateRibbons(false)
        }
    }

    /**
     * Stops the rotation timer so that no ticks run while detached. With the sheet collapsed, the
     * timer is left alone.
     */
    final override fun detachView(view: V) {
        if (sheetState != AppBarStateChangeListener.State.COLLAPSED) {
            ribbonTimerDisposable?.dispose()
            ribbonTimerDisposable = null
        }
        super.detachView(view)
    }

    /**
     * The interactor's filter subscription is disposed before the base teardown runs.
     */
    final override fun onDestroy() {
        productCatalogFilterInteractor.filterDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Runs its steps in order: record the initial shop type, load the first page, follow favourite
     * changes, load ribbons, and redraw once the cart has been fetched. A first page with total 0
     * that is not the EMPTY marker is logged together with the filter, at most once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        initialShopType = shopType
        val firstPage = loadFirstPage().doOnNext { result ->
            if (!emptyListReported && result.total == 0 && result != ProductCatalogData.EMPTY) {
                emptyListReported = true
                AppLogger.log(
                    ProductListEmptyException("${javaClass.simpleName} list is empty. Filter data: $filter")
                )
            }
        }
        subscribeObservableWithDefaults(firstPage)
        // Only ProductInFavourites events from the favourites stream reach onFavouritesUpdated.
        subscribeObservableWithDefaults(scheduleObservable(productInteractor.favouritesState().ofType(ProductInFavourites::class.java), false)) {
            onFavouritesUpdated(it)
        }
        loadRibbons()
        // Only completion of the cart fetch matters here; it triggers a redraw.
        subscribeCompletable(scheduleCompletable(loginInteractor.fetchCart().ignoreElement())) {
            updateView()
        }
    }

    /**
     * Hides the ribbon and stops both the stream and the timer. With persist set, the ribbon store
     * is cleared and the queue empties once that completes; otherwise the queue empties at once.
     */
    fun closeRibbons(persist: Boolean) {
        viewState.hideRibbon(true)
        ribbonsDisposable?.dispose()
        ribbonsDisposable = null
        ribbonTimerDisposable?.dispose()
        ribbonTimerDisposable = null
        if (persist) {
            subscribeCompletable(scheduleCompletable(productCatalogFilterInteractor.ribbonRepository.clear())) {
                ribbons.clear()
            }
            return
        }
        ribbons.clear()
    }

    /**
     * Passes filter states through and reacts to each load state. On Success, the list is cleared
     * and the loader shown, unless the empty row is showing progress. On Loading, onFilterApplied
     * receives the filter property. On Failed, the error is shown; an empty row with progress is
     * redrawn without progress or reset, and otherwise the loader is hidden.
     */
    fun handleFilterChanges(observable: Observable<ProductCatalogFilter>): Observable<ProductCatalogFilter> =
        observable.doOnNext { currentFilter ->
            val loadState = currentFilter.loadState
            if (loadState == LoadState.Success) {
                val state = pagingState
                if (state == null || !state.showProgress) {
                    pagingState = null
                    clearState()
                    showLoading()
                }
            } else {
                if (loadState == LoadState.Loading) {
                    onFilterApplied(filter)
                    return@doOnNext
                }
                if (loadState is LoadState.Failed) {
                    defaultOnError(loadState.error)
                    val state = pagingState
                    if (state != null && state.showProgress) {
                        // Arguments: no reset option, no progress, and redraw now.
                        updatePagingState(false, false, true)
                        return@doOnNext
                    }
                    hideLoader()
                }
            }
        }

    /**
     * Runs after each page. It snapshots products, updates the empty row and the label chips, then
     * either keeps the loader for more pages or adds the final pagination and footer rows.
     */
    fun applyPageState(observable: Observable<ProductCatalogData>): Observable<ProductCatalogData> =
        observable.doOnNext {
            // Scroll only while few products are loaded. For example, 10 products set the flag and
            // 20 clear it.
            scrollOnUpdate = products.size <= 10
            productList = ProductsItem(ArrayList(products))
            updatePagingState()
            // The loaded catalog's labels show as chips over the list, the chosen one (or the page's own) selected.
            val labels = filter.defaultConfig.availableFilters?.labels
            if (labels.isNullOrEmpty()) viewState.hideCatalogLabels() else viewState.showCatalogLabels(labels, filter.label ?: labels.firstOrNull { it.selected })
            // More pages remain, so the loader stays and no pagination or footer row is added yet.
            if (hasMorePages()) {
                showLoading()
                return@doOnNext
            }
            hideLoader()
            // Source id and shop type go into the new pagination row, and the reset flag is
            // consumed here.
            pagination = CatalogPopularBrandsItem(shopType, getSourceId()).apply {
                selected = resetPending
            }
            resetPending = false
            updateView()
            // The footer is added only when products exist; its help centre text links to
            // onHelpCenterClicked.
            footerNote = if (products.isEmpty()) {
                null
            } else {
                val footerText = "*${context.getString(R.string.the_strikethrough_price_shown_footer)}"
                val linkText = context.getString(R.string.help_center)
                val linkified = UiHelper.linkifyText(footerText, linkText, null) {
                    onHelpCenterClicked()
                }
                CatalogNotesItem(linkified)
            }
            updateView()
        }

    /**
     * Subclass hook; the value is used as the ListId analytics param and in the pagination row.
     */
    open fun getSourceId(): String? = null

    /**
     * Subclass hook passed to the label request.
     */
    open fun getSortOrder(): SortOrder? = null

    /**
     * True while the total is unknown or products is below it. For example, total 45 with 40
     * loaded is true, and 45 loaded is false.
     */
    fun hasMorePages(): Boolean {
        if (totalCount != null) {
            if (products.size >= requireNotNull(totalCount)) {
                return false
            }
        }
        return true
    }

    fun hideLoader() {
        loader = null
        updateView()
    }

    /**
     * Requests the page at offset with the current filter. On success it records the total and
     * appends copies of the returned products, then applies the page state, and only after that
     * requests labels.
     */
    fun loadProductsPage(offset: Int): Observable<ProductCatalogData> {
        val productsSingle = scheduleSingle(productCatalogFilterInteractor.buildRequest(offset, filter))
        val pageObservable = productsSingle.doOnSuccess { result ->
            totalCount = result.total
            val mappedProducts = result.products?.map { product ->
                product.copy()
            }
            if (!mappedProducts.isNullOrEmpty()) {
                products.addAll(mappedProducts)
            }
        }.toObservable()
        return applyPageState(pageObservable).doOnNext { result ->
            loadProductsAndLabels(result)
        }
    }

    /** Opens the filters screen for the current filter, shop type and the shop type the screen opened with. */
    fun openFilters() {
        router.navigateTo(DefaultScreen(FiltersFragmentFactory(filter.type, shopType, initialShopType), 0))
    }

    /** Shows the sort sheet with the current sort option selected. */
    fun openSortBy() {
        viewState.showSortByOptions(filter.sortBy)
    }

    /** The sort sheet posts the chosen option under SELECTED_SORT_BY; a new option reloads the catalog. */
    fun onSortByResult(result: Bundle) {
        // A missing value, or a value that is not a SortOption, is ignored.
        val sortBy = result.getSerializable("SELECTED_SORT_BY") as? SortOption ?: return
        if (sortBy == filter.sortBy) return
        // The new sort replaces the local filter and is pushed to the interactor. This method does
        // not clear the list.
        filter = filter.copy(sortBy = sortBy)
        subscribeCompletable(scheduleCompletable(productCatalogFilterInteractor.applyFilter(filter)))
    }

    /** The adapter has applied the new items: the products on show are reported. */
    fun onCatalogUpdated() {
        if (products.isNotEmpty()) onLoadingFinished()
    }

    /** When the list comes to rest with its last row shown, the next page is loaded, one page at a time. */
    fun onCatalogScrolled(recyclerView: RecyclerView, newState: Int) {
        // Acts only once scrolling has stopped and more pages remain.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !hasMorePages()) return
        val running = loadDisposable
        // A page already loading blocks another one, so pages arrive one at a time.
        if (running != null && !running.isDisposed) return
        // Layout managers other than LinearLayoutManager return without loading.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // The last item must be visible. For example, with 25 items, last visible position 24
        // loads and 23 does not.
        if (layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1) return
        // The offset is the count already loaded, so pages stay contiguous.
        loadDisposable = subscribeObservableWithDefaults(loadProductsPage(products.size))
    }

    /** Opens the link of the ribbon on show and reports the click. */
    fun onRibbonClicked() {
        val ribbon = ribbons.firstOrNull() ?: return
        // The reported position is the ribbon's 1-based index in availableRibbons.
        trackingRepository.trackPromotionClicked(
            PromotionTrackingMapper.toPromotionTracking(ListItem(ribbon, availableRibbons.indexOf(ribbon) + 1))
        )
        onLinkClicked(context, ribbon.link)
    }

    /** Shows the catalog of a newly set [filter] from its first page; a load still running is dropped. */
    fun applyFilters() {
        loadDisposable?.dispose()
        labelsDisposables.clear()
        clearState()
        // With the total unknown, hasMorePages stays true until the new first page reports its own
        // total.
        totalCount = null
        loadDisposable = subscribeObservableWithDefaults(loadFirstPage())
    }

    /** The products of a carousel over the list that are on screen; screens with a carousel report them. */
    open fun trackCarouselViewed(visibleProducts: List<ProductShortData>) {}

    /**
     * The close is persisted, so the ribbon store is cleared as well.
     */
    fun onRibbonCloseClicked() {
        closeRibbons(true)
    }

    /**
     * Subclass reaction to a product tap at its list position.
     */
    abstract fun onProductClick(product: ProductShortData, position: Int)

    /** The footer's help centre link explains the strikethrough prices. */
    open fun onHelpCenterClicked() {
        onLinkClicked(context, context.getString(R.string.help_center_url))
    }

    /**
     * Called after labels merge into a page and from onCatalogUpdated when products exist.
     */
    abstract fun onLoadingFinished()

    /**
     * Called from handleFilterChanges when a filter enters the Loading state.
     */
    abstract fun onFilterApplied(filter: ProductCatalogFilter)
}
