/*
 * Base presenter for pavilion-style home pages. On first attach it loads content through the
 * subclass's requestContent and shows it with updatePavilionHomePageItems. That method stores
 * state, asks the subclass for items, prepends a notes item and sets backgrounds and banner
 * visibility. The same first attach subscribes to favourite streams, whose events reach the
 * subclass's onBrandUpdated and onProductUpdated, and to the ribbon stream. Ribbons form a queue
 * whose head is on show, and a 4-second timer moves the head to the tail while more than one
 * ribbon is queued. shopType must be set before the first attach.
 */
package com.dratero.shop.home.presentation.pavilion

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import app.brandsearch.CompositeHandler
import analytics2.CartType
import app.inboxscreen.InboxScreen
import app.base.AppBarStateChangeListener.State as BottomSheetState
import app.di.providers.ErrorMessageMapper
import app.dispatch3.BrandInFavourites
import app.dispatch3.ProductInFavourites
import app.home2.HomePageCardCarouselItem
import app.home2.HomePageCardCollectionItem
import app.home2.HomePageItem
import app.home2.HomePageItemBase
import app.home2.HomePageNotesItem
import app.home2.HomePagePromotionBannerItem
import app.home2.PavilionHomePageMeetBrandItem
import app.listing.ListItem
import app.navigation4.RootRouter
import app.home.pavilion.PavilionHomeView
import app.remoteconfig.PromotionTrackingMapper
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import id.HomeRepository as HomePageCallbacks
import app.util.getColorCompat
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.presentation.BasePresenter
import logging.AppLogger
import actions.LinkRouter
import app.feature.MainAction
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max

abstract class BasePavilionHomePagePresenter<M : Any, V : PavilionHomeView>(
    private val context: Context,
    private val configProvider: RootRouter,
    private val homeRepository: HomePageCallbacks,
    private val productActions: ProductCatalogAction,
    private val linkRouter: LinkRouter,
    private val wishlistRepository: ProductRepository,
    private val cartRepository: MainAction,
    private val productTracker: CompositeHandler,
    private val analyticsTracker: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<V>(schedulerProvider, errorMessageMapper) {

    /**
     * The last data passed to updatePavilionHomePageItems. It is null until the first load
     * succeeds, and the subclasses patch it on favourite changes.
     */
    var state: M? = null

    /** [state] under the names that the pages and their click handlers read. */
    val currentData: M? get() = state
    val pageData: M? get() = state
    val homePageData: M? get() = state

    /**
     * Read by requestContent in subclasses, resubscribeRibbons, openBrandsOverview and
     * onBrandClick. Reading it before assignment throws.
     */
    lateinit var shopType: GenderType
    /**
     * When COLLAPSED, attachView and detachView leave the ribbon timer untouched.
     */
    var sheetState: BottomSheetState? = null

    /**
     * Favourite requests in flight, keyed by brand id. An entry is removed once its request
     * terminates.
     */
    private val brandDisposables = hashMapOf<String, Disposable>()
    private val productDisposables = hashMapOf<String, Disposable>()
    /**
     * Keys of ribbons already reported as viewed. The set is never cleared, so each text and
     * position pair is reported at most once per presenter.
     */
    private val shownRibbonKeys = linkedSetOf<String>()
    /**
     * Rotation queue, whose head is the ribbon on show.
     */
    private val pendingRibbons = arrayListOf<RibbonData>()
    /**
     * The ribbons in their emitted order, used to derive the position that analytics reports.
     */
    private var ribbons = listOf<RibbonData>()
    var ribbonDisposable: Disposable? = null
    private var dataDisposable: Disposable? = null

    /* Api */

    // A page overrides one of the two names; the other hands on to it.
    open fun analyticsScreen(): AnalyticsScreen = analyticsScreen

    /**
     * At least one of the two must be overridden. With neither overridden, each calls the other
     * without end.
     */
    open val analyticsScreen: AnalyticsScreen get() = analyticsScreen()

    abstract fun requestContent(): Single<M>

    abstract fun buildItems(data: M?): List<HomePageItem<*>>

    abstract fun onBrandUpdated(result: BrandInFavourites)

    abstract fun onProductUpdated(result: ProductInFavourites)

    fun toggleBrandFavorite(brandData: BrandData) {
        val id = brandData.id
        // True when there is no entry or the stored subscription is disposed. While a request for
        // this id is in flight, further taps are ignored.
        if (brandDisposables[id]?.isDisposed != false) {
            // The direction comes from the flag on the passed brand, not from state.
            val target = if (!brandData.inFavourites)
                wishlistRepository.addBrand(brandData, null, null)
            else
                wishlistRepository.removeBrand(brandData, null, null)
            // doAfterTerminate removes the entry on both success and error, so the next tap can
            // start a new request.
            brandDisposables[id] = track(target
                .doAfterTerminate { brandDisposables.remove(id) }
                .applyCompletableSchedulers())
        }
    }

    /*
     * Methods
     */
    fun toggleProductFavorite(product: ProductShortData) {
        // Same single-request-per-id scheme as for brands, keyed by productId.
        val id = product.productId
        if (productDisposables[id]?.isDisposed != false) {
            val target = if (!product.inFavourites)
                // Unlike brand toggles, product toggles pass the page's analytics screen.
                wishlistRepository.addProduct(product, analyticsScreen(), null)
            else
                wishlistRepository.removeProduct(product, analyticsScreen(), null)
            productDisposables[id] = track(target
                .doAfterTerminate { productDisposables.remove(id) }
                .applyCompletableSchedulers())
        }
    }

    fun updatePavilionHomePageItems(data: M?) {
        // Stored before buildItems runs so that later favourite events patch the newest data.
        state = data
        val items = buildItems(data)
        // A notes item is prepended when at least one product carousel has products
        val allItems = items
            .any {
                (it is HomePageItemBase && it.data.products.isNotEmpty()) ||
                    (it is PavilionHomePageMeetBrandItem && it.data.products.isNotEmpty())
            }
            .takeIf { it }
            ?.let { HomePageNotesItem(max(items.size, items.maxOfOrNull { it.position.plus(1) } ?: 0)) }
            .let { (listOfNotNull(it) + items).toMutableList() }
        // After the optional notes item is prepended, even indices are set to -1 and odd ones to
        // the sand colour. With a notes item present, it takes index 0.
        val backgroundColor = context.getColorCompat(R.color.sand)
        allItems
            .onEachIndexed { index, item ->
                item.backgroundColor = if (index % 2 == 0) -1 else backgroundColor
            }
            .toMutableList()
            .onEachIndexed { index, item ->
                val next = allItems.getOrNull(index + 1) ?: return@onEachIndexed
                // A promotion banner stays visible only when it is directly followed by a
                // meet-brand, card-collection or card-carousel item. The last item returns early
                // above, so its flag is left as it was.
                if (item is HomePagePromotionBannerItem)
                    item.visible = next is PavilionHomePageMeetBrandItem ||
                        next is HomePageCardCollectionItem ||
                        next is HomePageCardCarouselItem
            }
            .run { viewState.showItems(this) }
    }

    /** Shows the updated content; the same as [updatePavilionHomePageItems]. */
    fun updateState(data: M?) = updatePavilionHomePageItems(data)

    /**
     * position is zero-based. Tracking reports position + 1, while the dedup key uses the raw
     * position, for example "ribbon_Sale_pos_2".
     */
    fun trackRibbonShown(ribbon: RibbonData, position: Int) {
        val promotionData = PromotionTrackingMapper.toPromotionTracking(ListItem(ribbon, position + 1))
        val ribbonId = "ribbon_${ribbon.text}_pos_$position"

        // The check and the add run under one lock on the set, so concurrent callers report a key
        // only once.
        synchronized(shownRibbonKeys) {
            if (ribbonId !in shownRibbonKeys) {
                shownRibbonKeys.add(ribbonId)
                analyticsTracker.trackPromotionViewed(promotionData)
            }
        }
    }

    /*
     * Actions
     */
    fun onLinkClicked(link: String) {
        Companion.openLink(this, link)
    }

    /** The same as [onLinkClicked], under the name that the page's click handlers call. */
    fun openLink(link: String?) = Companion.openLink(this, link)

    /** Shows why a link could not be opened. */
    fun processDeepLink(message: String) = viewState.showToast(message)

    /** Subscribes a favourite toggle; the subscription is released with the presenter. */
    private fun track(completable: io.reactivex.rxjava3.core.Completable): Disposable = subscribeCompletable(completable)

    /** The router and analytics that the pavilion fragments and their listeners call through. */
    val router: RootRouter get() = configProvider
    val tracker: AnalyticsManager get() = analyticsTracker

    /**
     * Tracks a click on the ribbon on show (the head of the rotation queue, one-based position in
     * the ribbons) and opens its link; with no ribbon nothing happens.
     */
    fun onRibbonClicked() {
        // The ribbon on show is the queue head. Its one-based position is looked up in ribbons, so
        // rotation does not change it.
        val ribbon = pendingRibbons.firstOrNull() ?: return
        analyticsTracker.trackPromotionClicked(
            PromotionTrackingMapper.toPromotionTracking(ListItem(ribbon, ribbons.indexOf(ribbon) + 1))
        )
        Companion.openLink(this, ribbon.link)
    }

    /** The top bar's cart and inbox buttons: the tap is tracked, then the bag or the inbox opens. */
    fun onCartClicked() {
        analyticsTracker.trackTopBarButtonSelected(CartType.Cart, analyticsScreen)
        cartRepository.openBag()
    }

    fun onInboxClicked() {
        analyticsTracker.trackTopBarButtonSelected(CartType.Inbox, analyticsScreen)
        configProvider.navigateTo(InboxScreen.instance)
    }

    /** Opens the brands tab of the page's shop. */
    fun openBrandsOverview() = cartRepository.openBrands(shopType)

    /** Opens the products of the brand in the page's shop. */
    fun onBrandClick(brand: BrandData) {
        productActions.openBrandProducts(brand.slug, shopType, null, null)
    }

    fun onProductClicked(product: ProductShortData, position: Int) {
        productActions.openProductDetail(product.slug, null)
    }

    /**
     * Returns early with an empty queue or a pending timer, so there is never more than one
     * rotation timer.
     */
    fun scheduleRibbonRotation(requestRibbon: Boolean) {
        if (pendingRibbons.isEmpty()) return
        val disposable = ribbonDisposable
        if (disposable != null && !disposable.isDisposed) return

        // requestRibbon = false, used on attach, only restarts the timer without reshowing or
        // retracking the head.
        pendingRibbons
            .firstOrNull()
            ?.takeIf { requestRibbon }
            ?.also {
                viewState.showRibbon(it)
                trackRibbonShown(it, ribbons.indexOf(it))
            }

        // A single ribbon is shown but never rotated.
        if (pendingRibbons.size <= 1) return

        // After 4000 ms on the main thread, the head moves to the tail. The disposable is cleared
        // so that the recursive call passes the guard above. For example, [A, B, C] becomes [B, C,
        // A] and B is shown.
        ribbonDisposable = Observable.timer(RIBBON_ROTATION_DELAY, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeObservable {
                pendingRibbons
                    .firstOrNull()
                    ?.also { visibleRibbon ->
                        pendingRibbons.remove(visibleRibbon)
                        pendingRibbons.add(visibleRibbon)
                    }
                ribbonDisposable = null
                scheduleRibbonRotation(requestRibbon = true)
            }
    }

    /**
     * Both the ribbon stream and the timer are disposed before anything restarts. Without ribbons,
     * emptying the queue makes later scheduleRibbonRotation calls return at once, while ribbons
     * and shownRibbonKeys are kept.
     */
    fun refresh(isWithRibbons: Boolean) {
        viewState.hideRibbonsView(withAnim = true)
        dataDisposable?.dispose()
        dataDisposable = null
        ribbonDisposable?.dispose()
        ribbonDisposable = null
        if (isWithRibbons) {
            resubscribeRibbons()
            // The fetch completion and the stream emission both schedule rotation. The
            // pending-timer guard keeps that from starting two timers.
            homeRepository.fetchRibbons()
                .applyCompletableSchedulers()
                .subscribeCompletable { scheduleRibbonRotation(requestRibbon = true) }
        } else {
            pendingRibbons.clear()
        }
    }

    /**
     * dataDisposable is overwritten without being disposed here, so each caller disposes the old
     * subscription first.
     */
    private fun resubscribeRibbons() {
        dataDisposable = homeRepository.observeRibbons(shopType)
            .withProgress(false)
            .subscribeObservable { newRibbons ->
                ribbons = newRibbons
                // Each emission replaces the queue with the new list in emitted order.
                pendingRibbons.clear()
                pendingRibbons.addAll(newRibbons)
                scheduleRibbonRotation(requestRibbon = true)
            }
    }

    /**
     * Resumes rotation on reattach unless the sheet is collapsed.
     */
    override fun attachView(view: V) {
        super.attachView(view)

        if (sheetState != BottomSheetState.COLLAPSED) {
            scheduleRibbonRotation(requestRibbon = false)
        }
    }

    /**
     * With the sheet COLLAPSED, the timer keeps running across the detach.
     */
    override fun detachView(view: V) {
        if (sheetState != BottomSheetState.COLLAPSED) {
            ribbonDisposable?.dispose()
            ribbonDisposable = null
        }

        super.detachView(view)
    }

    // The pavilion view shows loading as its progress bar
    private fun showLoading() = viewState.showProgress()

    private fun hideLoading() = viewState.hideProgress()

    /*
     * BasePresenter
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Progress shows on subscribe and hides after either success or error. Only success
        // reaches updatePavilionHomePageItems.
        requestContent()
            .applySingleSchedulers()
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { hideLoading() }
            .subscribeSingle(::updatePavilionHomePageItems)

        wishlistRepository.observeFavourites(null)
            .withProgress(false)
            .doOnNext(::onBrandUpdated)
            .subscribeObservable()

        (wishlistRepository.favouritesState() as Observable<ProductInFavourites>)
            .withProgress(false)
            .doOnNext(::onProductUpdated)
            .subscribeObservable()

        // Disposed before resubscribing so that only one ribbon subscription is live.
        dataDisposable?.dispose()
        resubscribeRibbons()

        // When the cart-update wait completes, ribbons are refetched through refresh(true).
        productTracker.awaitCartUpdates()
            .applyCompletableSchedulers()
            .subscribeCompletable { refresh(true) }
    }

    companion object {
        /**
         * Rotation interval in milliseconds, 4 seconds.
         */
        private const val RIBBON_ROTATION_DELAY = 4 * 1000L

        /**
         * A null or blank url only logs a warning. Otherwise the link router is tried first. An
         * unhandled url opens in UiHelper only if it is http or https, and any other unhandled url
         * is dropped. Errors from UiHelper reach processDeepLink, which shows them as a toast.
         */
        fun openLink(presenter: BasePavilionHomePagePresenter<*, *>, url: String?) {
            if (!url.isNullOrBlank()) {
                if (!presenter.linkRouter.handleUri(Uri.parse(url))
                    && URLUtil.isNetworkUrl(url)
                ) {
                    UiHelper.openUrl(
                        presenter.context,
                        url,
                        presenter::processDeepLink
                    )
                }
            } else {
                AppLogger.dWarn(IllegalArgumentException("Url can't be null"))
            }
        }
    }
}
