package com.dratero.shop.home.presentation

import app.dispatch2.SwitchedFunction1
import actions.LinkRouter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import app.banner.NotificationsCarouselItem
import app.di.providers.ErrorMessageMapper
import app.dispatch2.RemoveProductAction
import app.dispatch3.ProductInFavourites
import app.feature.ProductCatalogAction
import app.home2.HomePageData
import com.dratero.shop.R
import app.home2.HomePageItem
import app.home2.HomePageItemBase
import app.home3.DisposeRequestAction
import app.home3.HideLoadingAction
import app.home3.HomePageView
import app.home3.OptInPopUpAction
import app.optin.PopupResultFilter
import app.remoteconfig.FirstPopupFunction
import app.remoteconfig.NonEmptyPredicate
import app.remoteconfig.PopupQueue
import app.listing.ListItem
import app.presentation.handlers.RibbonLambda
import app.remoteconfig.toPromotionTracking
import app.remoteconfig.SchedulerProvider
import app.repository.RecommendationSource
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.model.remote.updateProductInList
import com.dratero.shop.core.presentation.BasePresenter
import com.iterable.iterableapi.IterableApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import optindi.OptInPopUpFactory
import services.FavouritesService
import java.util.concurrent.TimeUnit

/**
 * The home tab's feed: loads the home page of the chosen shop type, shows its sections in
 * position order and rotates its ribbons.
 */
@InjectViewState
class HomePagePresenter(
    private val recommendationSource: RecommendationSource,
    @JvmField val productCatalogAction: ProductCatalogAction,
    @JvmField val deepLinkEntry: LinkRouter,
    @JvmField val analytics: AnalyticsManager,
    private val favouritesService: FavouritesService,
    @JvmField val context: Context,
    private val popupQueue: PopupQueue,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<HomePageView>(schedulerProvider, errorMessageMapper) {

    /**
     * The shop types offered in the gender switch, which the component sets from the remote
     * config's (GenderSelectionManager); the binder sets [shopType] before the first attach.
     */
    var shopTypes: List<GenderType> = GenderType.entries
    lateinit var shopType: GenderType

    /** The shop type whose page is loading or shown; null before the first load. */
    var genderType: GenderType? = null

    @JvmField
    var homePageData: HomePageData? = null

    /** The sections shown, in position order. */
    @JvmField
    var items: List<HomePageItem<*>> = emptyList()

    /** Ribbons of the shown page, in the page's order. */
    @JvmField
    val ribbons: MutableList<RibbonData> = arrayListOf()

    /** The same ribbons in their rotation; the first one is on screen (RibbonLambda). */
    val ribbonQueue: MutableList<RibbonData> = arrayListOf()

    /** Favourite requests in flight, by brand id. */
    @JvmField
    val brands: HashMap<String, Disposable> = hashMapOf()

    /** Favourite requests in flight, by product id. */
    val productRequests = hashMapOf<String, Disposable>()

    @JvmField
    var requestDisposable: Disposable? = null
    private var ribbonDisposable: Disposable? = null
    var isLoading = false
        private set

    /** Makes the newsletter opt-in sheet ([OptInPopUpAction]). */
    @JvmField
    val optInPopUpFactory = OptInPopUpFactory()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A shop type that the remote config doesn't offer opens the first offered one.
        if (shopType !in shopTypes) shopType = shopTypes.first()
        viewState.showShopTypes(shopTypes, shopType)
        loadPage(shopType, false)
        // The opt-in sheet, once the pop-up queue has it in front (the main screen's opt-in check
        // puts it there); the sheet takes it off when dismissed.
        val optInPopUp = popupQueue.popups.filter(NonEmptyPredicate).map(FirstPopupFunction)
            .distinctUntilChanged().filter(PopupResultFilter)
        subscribeObservable(applySchedulers(optInPopUp)) { OptInPopUpAction(this).invoke() }
        subscribeObservable(applySchedulersObservable(favouritesService.favouritesState().ofType(ProductInFavourites::class.java), false), ::onProductUpdated)
    }

    /** Keeps the hearts of the new-in rows in step with the favourites, as the catalog listings do. */
    fun onProductUpdated(result: ProductInFavourites) {
        val data = homePageData ?: return
        homePageData = data.copy(newProductsItems = data.newProductsItems?.map { item ->
            item.data.products.updateProductInList(result)?.let { item.copy(data = item.data.copy(products = it)) } ?: item
        })
        updateHomePage(false)
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
        if (loading) viewState.showProgress() else viewState.showHomepage()
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) refresh()
    }

    /** Reloads the shown shop type from the network. */
    fun refresh() {
        loadPage(genderType ?: shopType, false)
    }

    /**
     * Switches to [type] when another shop type is picked; the switch shows it as picked (so that a
     * new view of the tab does too) and the old page is cleared before the new one loads.
     */
    fun onShopTypeSelected(type: GenderType) {
        if (type == genderType) return
        shopType = type
        SwitchedFunction1(this, 4).invoke(null)
        loadPage(type, true)
    }

    /**
     * Any request still running is dropped, so only the latest shop type's page is shown.
     */
    fun loadPage(type: GenderType, fromCache: Boolean) {
        DisposeRequestAction(this).run()
        genderType = type
        requestDisposable = subscribeSingle(
            applySchedulersSingle(recommendationSource.loadRecommendations(type, RECOMMEND_TYPE, fromCache))
                .doOnSubscribe { setLoading(true) }
                .doFinally(HideLoadingAction(this)),
            ::showPage,
            defaultOnError
        )
    }

    fun showPage(data: HomePageData) {
        homePageData = data
        items = buildItems(data)
        if (items.isEmpty()) viewState.showEmpty() else viewState.showItems(items)
        showRibbons(data.ribbonsItems.orEmpty().flatMap { it.data }.filterIsInstance<RibbonData>())
    }

    /**
     * Redraws the page from [homePageData] after a section changed in place (a brand's favourite
     * flag); with [scrollToTop] the list is cleared first, so it starts again from the top.
     */
    fun updateHomePage(scrollToTop: Boolean) {
        val data = homePageData ?: return
        if (scrollToTop) viewState.clearHomepage()
        items = buildItems(data)
        if (items.isEmpty()) viewState.showEmpty() else viewState.showItems(items)
    }

    /**
     * Every section of the page that is present, ordered by the position the server gave it.
     */
    fun buildItems(data: HomePageData): List<HomePageItem<*>> =
        listOf(
            listOfNotNull(data.promotionBannersItem, embeddedMessagesItem()),
            data.featuredBrandsItems, data.newBrandsItems, data.popularBrandsItems,
            data.favouritedBrandsItems, data.consciousBrandsItems, data.popularCategoriesItems,
            data.categoriesItems, data.departmentsItems, data.actionBlocks, data.cardCollectionItems,
            data.cardCarouselItems, data.newProductsItems, data.marketingBlocksItems,
        ).flatMap { it.orEmpty() }
            .filterIsInstance<HomePageItem<*>>()
            .sortedBy { it.position }

    /** The embedded messages that Iterable holds for the home page, in one carousel; with none, no row. */
    private fun embeddedMessagesItem(): NotificationsCarouselItem? =
        IterableApi.getInstance().embeddedManager.getMessages(HOME_PLACEMENT_ID)?.takeIf { it.isNotEmpty() }?.let { NotificationsCarouselItem(it) }

    private fun showRibbons(newRibbons: List<RibbonData>) {
        ribbonDisposable?.dispose()
        ribbons.clear()
        ribbons.addAll(newRibbons)
        viewState.hideRibbon(ribbons.isEmpty())
        if (ribbons.isEmpty()) return
        viewState.measureRibbonsTextHeight(ribbons.map { it.text })
        ribbonQueue.clear()
        ribbonQueue.addAll(newRibbons)
        viewState.showRibbon(ribbons.first())
        onRibbonShown(ribbons.first(), 0)
        if (ribbons.size > 1) {
            // The ribbon on screen moves to the end and the next one is shown (RibbonLambda).
            val rotate = RibbonLambda(this, 3)
            ribbonDisposable = Observable.interval(RIBBON_ROTATION_DELAY, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { rotate(null) }
        }
    }

    /** Reports a ribbon that came on screen, with its place among the page's ribbons. */
    fun onRibbonShown(ribbon: RibbonData, index: Int) {
        analytics.trackPromotionViewed(toPromotionTracking(ListItem(ribbon, index)))
    }

    /**
     * App links open in the app; other web links open in the browser.
     */
    fun openLink(url: String?) {
        if (url.isNullOrBlank()) return
        if (!deepLinkEntry.handleUri(Uri.parse(url)) && URLUtil.isNetworkUrl(url)) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                viewState.showToastRes(R.string.home_page_link_not_opened)
            }
        }
    }

    fun onLinkClicked(url: String?) = openLink(url)

    fun openBrand(brandData: BrandData) {
        productCatalogAction.openBrandProducts(brandData.slug, genderType ?: shopType, null, null)
    }

    fun trackProductClick(parent: HomePageItemBase, product: ProductShortData) {
        analytics.trackProductClicked(
            product,
            mapOf(AnalyticsParam.ScreenParam to AnalyticsScreen.Home.analyticsName)
        )
    }

    /** Adds the product to the favourites or removes it; while a request for it runs, taps are ignored. */
    fun toggleProductFavorite(product: ProductShortData) {
        val id = product.productId
        if (productRequests[id]?.isDisposed != false) {
            val request = if (!product.inFavourites) favouritesService.addProduct(product, AnalyticsScreen.Home, null)
            else favouritesService.removeProduct(product, AnalyticsScreen.Home, null)
            productRequests[id] = subscribeCompletable(request.doAfterTerminate(RemoveProductAction(this, product, 1)).applyCompletableSchedulers())
        }
    }

    override fun onDestroy() {
        requestDisposable?.dispose()
        ribbonDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /** The carousel recommendation asked for with the home page. */
        const val RECOMMEND_TYPE = "home"

        private const val RIBBON_ROTATION_DELAY = 4 * 1000L

        /** The Iterable placement of the home page's embedded messages. */
        const val HOME_PLACEMENT_ID = 1L
    }
}
