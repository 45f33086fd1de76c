/*
 * Drives a product detail screen. It loads one product by slug, turns it and its promotion into
 * list rows, and publishes them as one ordered list; it also handles size picking, adding to the
 * cart, favourites, following the brand, the photo gallery, promotion countdowns and analytics.
 * The constructor starts the product request and runs the stock-info and footer requests only
 * after it succeeds. Each load or user action rebuilds one private row field, then postSections
 * rebuilds the whole list from all the fields. The lateinit `product` is set only when loading
 * succeeds, so some methods check it first and others throw if called before then.
 */
package app.product

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.BrandIdParam2 as BrandIdParam
import analytics2.BrandParam2 as BrandParam
import analytics2.CategoryFilterParam
import analytics2.CategoryIdParam
import analytics2.CurrencyCodeParam
import analytics2.ImageUrlParam2 as ImageUrlParam
import analytics2.IsPersonalisedItemParam
import analytics2.LabelsParam2 as LabelsParam
import analytics2.NameParam
import analytics2.ObjectIdParam
import analytics2.PriceParam
import analytics2.ProductDiscountParam
import analytics2.ProductIdParam
import analytics2.ProductKidsGenderParam as ProductKidGenderParam
import analytics2.ProductShopTypeParam
import analytics2.QueryParam
import analytics2.RegularPriceParam
import analytics2.SizeSelectedParam
import analytics2.SizesAvailableParam
import analytics2.SkuParam
import analytics2.SlugParam
import app.home2.ProductVariantData as ProductSize
import app.home2.ProductsCarouselData
import app.home2.MiscellaneousData as StockInfo
import app.ui.catalog2.RecommendedProductsItem as FooterItem
import app.di.providers.BaseViewModel
import app.di.providers.ErrorMessageMapper
import app.repository.MiscellaneousRepository as MiscellaneousInteractor
import app.repository.AccountRepository as UserInteractor
import app.events.Event
import app.events.SingleEvent
import cartapi.CartService as FeatureCartAction
import app.deeplink4.DeepLinkRouter as FeatureDeepLinkingAction
import services.FavouritesService as FeatureFavouritesAction
import app.feature.FeatureMainAction
import app.feature.ProductCatalogAction as FeatureProductCatalogAction
import app.brands3.ProductDependencies as ProductCatalogInteractor
import app.brands3.ProductPromotionRepositories as ProductInteractor
import app.product.ExpandableItem
import listeners.ResultListenerRegistration as ResultListenerHandle
import app.navigation.args.PhotoGalleryArgs
import app.navigation.args.PhotoGalleryScreen
import app.navigation.args.ProductEntry
import app.navigation4.RootRouter
import app.product.details.PromotionMessageUrlTextItem as DescriptionPromotionBannerItem
import app.product.details.ExpandableItemSeparator
import app.product.details.PromotionFlashSaleTimerItem as FlashSaleBannerItem
import app.product.details.PromotionLightningDealItem as LightningDealBannerItem
import app.product.details.ProductExtendedInfoItem
import app.product.details.ProductInfoItem
import app.product.details.ProductStockQuantitySizeGuideItem
import app.product.details.ProductVariantItem
import app.product.details.CatalogItem as PromotionBannerItem
import app.product.details.PromotionTextItem as SubtitlePromotionBannerItem
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider as RemoteConfigManager
import app.remoteconfig.IntTransform as ResourcesProvider
import app.remoteconfig.SchedulerProvider as SchedulersProvider
import app.remoteconfig.GenderSelectionManager as ShopTypeManager
import app.remoteconfig.ShopConfig.SizeChartColumns as SizeSchemas
import app.review.FeatureReviewAction
import app.io.isNullOrNegativeRange as isNotPositive
import app.io.isPositiveRange as isPositive
import app.util.filterNotNullValues
import app.util.parseColorOrNull
import app.util.roundPrice
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.exceptions.response.ProductNotFoundException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.buildItemAttributes as toAnalyticsParams
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SchemaOption
import com.dratero.shop.core.model.remote.getPromotionEnd
import com.dratero.shop.core.model.remote.hasAttributes
import com.dratero.shop.core.model.remote.isOutOfStock
import com.dratero.shop.core.model.remote.toProductShortData as toShortData
import com.dratero.shop.core.model.remote.updateProductInList
import app.dispatch3.ProductInFavourites

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime

/**
 * `context` is cast straight to Application for the base class, so any other Context throws
 * ClassCastException at construction. `source` is reported as the query parameter in every
 * analytics map built here.
 */
class ProductViewModel(
    val args: ProductEntry,
    private val source: String,
    val analyticsHelper: AnalyticsManager,
    val featureMainAction: FeatureMainAction,
    private val featureCartAction: FeatureCartAction,
    private val featureFavouritesAction: FeatureFavouritesAction,
    val featureReviewAction: FeatureReviewAction,
    val featureProductCatalogAction: FeatureProductCatalogAction,
    private val featureDeepLinkingAction: FeatureDeepLinkingAction,
    productInteractor: ProductInteractor,
    private val productCatalogInteractor: ProductCatalogInteractor,
    miscellaneousInteractor: MiscellaneousInteractor,
    private val remoteConfigManager: RemoteConfigManager,
    private val userInteractor: UserInteractor,
    private val languageManager: LanguageManager,
    private val shopTypeManager: ShopTypeManager,
    val router: RootRouter,
    private val resourcesProvider: ResourcesProvider,
    schedulersProvider: SchedulersProvider,
    errorHandler: ErrorMessageMapper,
    context: Context
) : BaseViewModel(schedulersProvider, errorHandler, context as Application) {

    /**
     * Builds the view model from the two values known only at navigation time: the screen entry
     * and the analytics source string.
     */
    interface ProductViewModelFactory {
        fun create(args: ProductEntry, source: String): ProductViewModel
    }

    /**
     * Each row field below holds one row of the list, or null when that row is left out.
     * postSections drops nulls and always emits the rows in the same fixed order.
     */
    private var productDetailsItem: ProductInfoItem? = null
    private var promotionBannerItem: PromotionBannerItem? = null
    private var productDetails: ProductStockQuantitySizeGuideItem? = null
    private var productInfoItem: ProductVariantItem? = null
    private var availabilityItem: ProductExtendedInfoItem? = null
    /**
     * Expandable sections. postSections places an ExpandableItemSeparator between each pair of
     * them, but not after the last one.
     */
    private var extraSections: List<ExpandableItem> = emptyList()
    private var footerItem: FooterItem? = null
    /**
     * Fixed at GONE and passed unchanged into every ProductInfoItem that is built.
     */
    private val labelVisibility = ProductInfoItem.LabelVisibility.GONE

    /**
     * Comes from the entry when the screen was opened with short data. Otherwise it is derived
     * from the loaded product. Both buildProductInfoItem and trackAddToCart require it to be
     * non-null.
     */
    var productShort: ProductShortData? = null
    /**
     * Assigned only in the load's success callback. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why code that can run before loading checks
     * ::product.isInitialized.
     */
    lateinit var product: ProductData
    /**
     * Copied from the loaded product. It is read by the header row and by the promotion banner,
     * both of which are built once at load.
     */
    private var promotion: CatalogPromotionData? = null

    /**
     * Stays null until the stock-info request succeeds. Because that request's errors are
     * swallowed, it may never be set; openSizeSelector then passes false as its size-fit flag.
     */
    var stockChecker: StockInfo? = null
    /**
     * Set at load to whether the brand's slug is in the user's favourite ids. toggleBrandFavourite
     * flips it, and it is passed to the extended-info row as the brand-following state.
     */
    private var isSchemaEnabled: Boolean = false
    /**
     * Null until selectVariant runs. While it is null, addToCart opens the size picker instead of
     * adding.
     */
    private var selectedVariant: ProductSize? = null
    /**
     * Passed as is into each ProductVariantItem and into the checkout popup arguments.
     */
    private var schemaOptions: List<SchemaOption>? = null
    private var selectedQuantity: Int? = null
    /**
     * Query id and index from a short-data entry. Both stay null for slug entries, and the nulls
     * are filtered out before any event is sent.
     */
    private var analyticsScreenSource: String? = null
    private var analyticsScreenId: String? = null

    /**
     * One request handle per product id. It lets toggleFavourite ignore repeated taps while a
     * request for the same product is still running.
     */
    private val favouriteRequests = HashMap<String, Disposable>()

    /** The analytics manager under the name that the carousel handlers read. */
    val analytics: AnalyticsManager
        get() = analyticsHelper

    /** The product page's own product, which carousel taps are reported from. */
    val carouselSource: ProductShortData
        get() = product.toShortData()

    /**
     * Result listener registered for the photo gallery. It is disposed in onCleared.
     */
    private var resultListener: ResultListenerHandle? = null
    /**
     * Checked by openSizeSelector and addToCart, which reject the action once the current time is
     * past it.
     */
    private var flashDealEndDate: ZonedDateTime? = null
    private var lightningDealEndDate: ZonedDateTime? = null
    private var timestamp: Long = 0

    /**
     * Each timer is disposed before a new one of the same kind starts, so at most one countdown of
     * each kind runs from these fields.
     */
    private var flashDealTimer: Disposable? = null
    private var lightningDealTimer: Disposable? = null
    /**
     * Holds the handle of the last review request started by requestReview.
     */
    private var reviewObservable: Disposable? = null
    private var cartObservable: Disposable? = null

    /**
     * Makes the size-selector-clicked event fire only on the first openSizeSelector call that gets
     * past the stock and expiry checks.
     */
    private var firstLoad = true

    /**
     * The full list of rows for the screen's list. It is replaced as a whole on every postSections
     * call.
     */
    val sections: LiveData<List<Any>>
        get() = sectionsData

    private val sectionsData = MutableLiveData<List<Any>>()

    val variantPairLive: LiveData<Pair<ProductShortData, ProductSize>>
        get() = variantPair

    private val variantPair = MutableLiveData<Pair<ProductShortData, ProductSize>>()

    val productStateLive: LiveData<ProductData>
        get() = productState

    /**
     * Receives the loaded product once, just before the rows are first built.
     */
    private val productState = MutableLiveData<ProductData>()

    val isLoadingLive: LiveData<Boolean>
        get() = isLoading

    private val isLoading = MutableLiveData<Boolean>()

    val isAddingToCartLive: LiveData<Boolean>
        get() = isAddingToCart

    /**
     * True while an add-to-cart request runs. It is set on subscribe and cleared after the request
     * terminates, whether it succeeded or failed.
     */
    val isAddingToCart = MutableLiveData<Boolean>()

    val checkoutPopupLive: LiveData<Event<CheckoutPopupArgs>>
        get() = checkoutPopup

    /**
     * One event per successful add to cart, carrying what the checkout popup needs to show.
     */
    private val checkoutPopup = MutableLiveData<Event<CheckoutPopupArgs>>()

    val scrollToPositionLive: LiveData<Event<Int>>
        get() = scrollToPosition

    /**
     * The page index that the photo gallery hands back, so the view can scroll its own pager to
     * match.
     */
    private val scrollToPosition = MutableLiveData<Event<Int>>()

    val sizeSelectorLive: LiveData<Event<Triple<ProductData, ProductSize?, Boolean>>>
        get() = sizeSelector

    /**
     * Product, the currently selected variant (or null), and the size-fit flag, which the view
     * uses to show the size picker.
     */
    private val sizeSelector = MutableLiveData<Event<Triple<ProductData, ProductSize?, Boolean>>>()

    val isAvailabilityVisibleLive: LiveData<Boolean>
        get() = isAvailabilityVisible

    private val isAvailabilityVisible = MutableLiveData<Boolean>()

    val isContentVisibleLive: LiveData<Boolean>
        get() = isContentVisible

    private val isContentVisible = MutableLiveData<Boolean>()

    val flashDealEndedLive: LiveData<Unit>
        get() = flashDealEnded

    /**
     * Emitted when the flash-sale timer fires, or at once if the deal has already ended when the
     * timer is asked to start.
     */
    private val flashDealEnded = MutableLiveData<Unit>()

    val lightningDealTickLive: LiveData<Pair<ZonedDateTime, Int>>
        get() = lightningDealTick

    /**
     * Emitted once when a lightning-deal countdown starts, with the end date and the accent colour
     * to draw it in.
     */
    private val lightningDealTick = MutableLiveData<Pair<ZonedDateTime, Int>>()

    val lightningDealEndedLive: LiveData<Unit>
        get() = lightningDealEnded

    private val lightningDealEnded = MutableLiveData<Unit>()

    val checkoutRequestedLive: LiveData<Event<Unit>>
        get() = checkoutRequested

    private val checkoutRequested = MutableLiveData<Event<Unit>>()

    val shareRequestedLive: LiveData<Event<Pair<String, String>>>
        get() = shareRequested

    private val shareRequested = MutableLiveData<Event<Pair<String, String>>>()

    val preloadUrlLive: LiveData<Event<String>>
        get() = preloadUrl

    /**
     * URL of the next gallery image, posted for the view to preload.
     */
    private val preloadUrl = MutableLiveData<Event<String>>()

    val imageEventsLive: LiveData<Event<String>>
        get() = imageEvents

    private val imageEvents = MutableLiveData<Event<String>>()

    /**
     * Returns a new ErrorHandler every time it is read. That handler adds two product-screen cases
     * on top of the base error handling.
     */
    override val errorHandler: (Throwable) -> Unit get() {
        return ErrorHandler()
    }

    /**
     * The request depends on the entry type. A short-data entry also supplies the analytics
     * context and an initial productShort, while a slug entry supplies only the slug.
     */
    init {
        // Request product by slug
        val productSource: Single<ProductData> = when (args) {
            is ProductEntry.ProductShortEntry -> {
                // The entry's short data is kept with inFavourites forced to false. Because the
                // map below prefers productShort, this copy is still the one stored after loading.
                productShort = args.product.copy(inFavourites = false)
                selectedQuantity = args.quantity
                analyticsScreenSource = args.queryId
                analyticsScreenId = args.index
                productInteractor.getProduct(args.product.productSlug)
            }
            is ProductEntry.ProductSlugEntry -> {
                productInteractor.getProduct(args.productSlug)
            }
        }

        // The inner callback sets `product`, `promotion` and the brand-following flag before the
        // map step runs. The outer callback then builds the rows in order: the header needs
        // productShort, and the banner may start timers. Both updates are passed false so that a
        // single postSections publishes everything at once.
        val loadProduct = schedule(
            productSource
                .doOnSuccess { loadedProduct ->
                    product = loadedProduct
                    promotion = loadedProduct.promotion
                    // The check is true only if the brand's slug is among the user's favourite ids
                    // at load time. It is not read again when the user changes.
                    isSchemaEnabled = loadedProduct.brand.slug in userInteractor.favoriteIds
                }
                .map { loadedProduct -> productShort ?: loadedProduct.toShortData() }
        )
            .doOnSubscribe { isLoading.value = true }
            .doOnSuccess { shortData ->
                productShort = shortData
                productState.value = product
                buildProductInfoItem()
                buildPromotionBanner()
                updateProductInfo(false)
                updateAvailability(false)
                postSections()
            }
            .ignoreElement()

        // The stock-info and footer requests below start only after the product request completes,
        // and they run side by side. If the product request fails, neither runs, and isLoading is
        // still cleared once the chain terminates.
        val loadStockInfo = schedule(miscellaneousInteractor.loadProductData())
            .doOnSuccess { info ->
                stockChecker = info
                updateAvailability(true)
            }
            .ignoreElement()
            .onErrorComplete()

        // The request is wrapped in Single.defer because getFooterItem reads the lateinit
        // `product`. The deferral delays that read until subscription, which happens only after
        // loadProduct has completed and set `product`.
        val loadFooter = Single.defer {
            schedule(productCatalogInteractor.getFooterItem(product))
                .doOnSuccess { footer ->
                    footerItem = footer
                    postSections()
                }
        }
            .ignoreElement()
            .onErrorComplete()

        // The secondary requests run after the product is loaded; their errors are ignored
        launch(
            loadProduct
                .andThen(Completable.mergeArrayDelayError(loadStockInfo, loadFooter))
                .doAfterTerminate { isLoading.value = false }
        )

        featureMainAction.onProductScreenOpened()

        // Rebuilds the variant row and publishes it on every favourites emission. Emissions that
        // arrive before the product loads are skipped, since the load builds the row itself.
        observe(schedule(featureFavouritesAction.observeFavourites())) {
            if (::product.isInitialized) {
                updateProductInfo(true)
            }
        }

        // The carousel's hearts follow the favourites, as the home page's new-in rows do.
        observe(schedule(featureFavouritesAction.favouritesState().ofType(ProductInFavourites::class.java))) { result ->
            footerItem?.let { footer -> footer.data.updateProductInList(result)?.let { footerItem = footer.copy(data = it); postSections() } }
        }

        // Rebuilds the extended-info row whenever the current user changes, but only once the
        // product is loaded.
        observe(schedule(userInteractor.observeCurrentUser())) {
            if (::product.isInitialized) {
                updateAvailability(true)
            }
        }
    }

    /** Asks for the store's review prompt, which shows only after an add to cart in this session. */
    fun requestReview(activity: Activity) {
        // The returned handle replaces any earlier one in reviewObservable.
        reviewObservable = launchQuietly(featureReviewAction.manager.requestReview(activity))
    }

    /**
     * Disposes the gallery result listener before the base class clears its own subscriptions.
     */
    override fun onCleared() {
        resultListener?.dispose()
        super.onCleared()
    }

    /**
     * Builds the analytics map in insertion order and keeps null values; callers drop them with
     * filterNotNullValues. Passing true reads `product`, so the product must already be loaded.
     * The discount is the regular price minus the price: regular 50 and price 35 give 15, and a
     * null regular price falls back to the price, giving 0.
     */
    fun buildAnalyticsParams(withProduct: Boolean): LinkedHashMap<AnalyticsParam, Any?> {
        val params = LinkedHashMap<AnalyticsParam, Any?>()
        params[QueryParam] = source
        params[AnalyticsParam.QueryId] = analyticsScreenSource
        params[AnalyticsParam.Index] = analyticsScreenId
        params[AnalyticsParam.ShopType] = shopTypeManager.getSelectedGender().code
        params[AnalyticsParam.Screen] = AnalyticsScreen.Product.analyticsName

        if (withProduct) {
            // Reads the lateinit property, so this throws if the product is not loaded yet.
            val product = product
            params.putAll(
                mapOf(
                    ProductIdParam to product.id,
                    ObjectIdParam to product.id,
                    SlugParam to product.slug,
                    NameParam to product.name,
                    PriceParam to product.price,
                    CategoryFilterParam to product.categoryNames,
                    CategoryIdParam to product.categoryIds,
                    RegularPriceParam to product.regularPrice,
                    CurrencyCodeParam to product.currency.code,
                    SkuParam to product.sku,
                    BrandParam to product.brand.name,
                    BrandIdParam to product.brand.brandId,
                    LabelsParam to (product.labels?.map { it.name } ?: emptyList()),
                    SizesAvailableParam to product.variations?.map { it.size },
                    ImageUrlParam to product.images.firstOrNull(),
                    ProductDiscountParam to roundPrice((product.regularPrice ?: product.price) - product.price),
                    IsPersonalisedItemParam to product.isPersonalised,
                    ProductShopTypeParam to product.productShopTypes?.map { it.code },
                    ProductKidGenderParam to product.productKidsGenders?.map { it.code },
                    AnalyticsParam.Url to product.url
                )
            )
        }
        return params
    }

    /**
     * Picks the shop for brand and size-chart links. A loaded product with no shop-type list
     * returns its own shopType. Without a loaded product, the entry's list is used, or else the
     * selected gender. A single type always wins. If the list holds types [A, B] and the selected
     * gender is C, the result is A; if the selected gender is B, it stays B. An empty list falls
     * through to the selected gender.
     */
    fun getGender(): GenderType {
        val gender = shopTypeManager.getSelectedGender()
        val productTypes: List<GenderType>
        if (::product.isInitialized) {
            productTypes = product.productShopTypes ?: return product.shopType
        } else {
            val shortData = productShort ?: return gender
            productTypes = shortData.productShopTypes ?: return gender
        }

        if (productTypes.size == 1) {
            return productTypes.first()
        }
        if (!productTypes.contains(gender)) {
            val firstType = productTypes.firstOrNull()
            if (firstType != null) {
                return firstType
            }
        }
        return gender
    }

    /**
     * The product parameters go in first, so any key in additionalData overrides them. All null
     * values are removed before sending.
     */
    fun trackEvent(event: AnalyticsEvent, additionalData: Map<AnalyticsParam, Any?>?) {
        val params = LinkedHashMap<AnalyticsParam, Any?>()
        params.putAll(buildAnalyticsParams(true))
        params.putAll(additionalData ?: emptyMap())
        analyticsHelper.trackEventWithParams(event, filterNotNullValues(params))
    }

    /**
     * Sends the product's parameters, plus the cart item's non-null attributes when an item is
     * given, as the out-of-stock event. It throws IllegalArgumentException if productShort is
     * null.
     */
    fun trackAddToCart(item: Cart.Item?) {
        val addToCartAttributes = buildAnalyticsParams(true).toMutableMap()
        if (item != null) {
            addToCartAttributes.putAll(filterNotNullValues(item.toAnalyticsParams()))
        }
        val shortData = requireNotNull(productShort)
        analyticsHelper.trackProductOutOfStock(shortData, addToCartAttributes)
    }

    /**
     * Preloads only on forward swipes. Moving from page 2 to page 3 preloads image 4, while on the
     * last page getOrNull finds nothing and no event is posted.
     */
    fun preloadImage(previousPosition: Int, position: Int) {
        if (previousPosition < position && ::product.isInitialized) {
            // Preload the image after the one that is shown now
            val url = product.images.getOrNull(position + 1)
            if (url != null) {
                preloadUrl.value = SingleEvent(url)
            }
        }
    }

    /**
     * Does nothing until the product is loaded. The listener is keyed by the product id, and only
     * Int results are used, as the page to scroll back to. A shared-element transition is used
     * only when both the view and the transition name are given.
     */
    fun openImageGallery(
        view: View?,
        transitionName: String?,
        selectedPage: Int,
        urls: List<String>,
        isTransformed: Boolean
    ) {
        if (::product.isInitialized) {
            resultListener = router.setResultListener(product.id) { result ->
                if (result is Int) {
                    scrollToPosition.value = SingleEvent(result)
                }
            }

            val galleryArgs = PhotoGalleryArgs(product.id, selectedPage, urls, isTransformed)
            router.navigateTo(
                PhotoGalleryScreen(galleryArgs, 0),
                if (view != null && transitionName != null) app.navigation5.SharedElement(view, transitionName) else null,
                2
            )
        }
    }

    /**
     * The size-selected event fires only when the variant differs from the current one, by
     * equality. The variant row is still rebuilt and published on every call.
     */
    fun selectVariant(variant: ProductSize) {
        if (selectedVariant != variant) {
            val size = variant.size
            trackEvent(
                AnalyticsEvent.ProductSizeSelected,
                buildAnalyticsParams(true) + (SizeSelectedParam to size)
            )
        }
        selectedVariant = variant
        updateProductInfo(true)
    }

    /**
     * Requires a loaded product. The checks run in order: out of stock shows an error and is
     * tracked, then an expired flash sale shows an error without tracking, and only then is the
     * picker requested. The size-fit flag stays false until stock info has loaded.
     */
    fun openSizeSelector() {
        val product = product
        val selectedVariant = selectedVariant
        val flashDealEnd = flashDealEndDate
        val checker = stockChecker
        val isAvailabilityChecked = if (checker != null) {
            checker.sizeFitsSmallData.isSizeFitSmall(product)
        } else {
            false
        }

        if (product.isOutOfStock) {
            showError(R.string.out_of_stock_error)
            trackAddToCart(null)
            return
        }

        // Client-side validation of Flash Sale expiry (UI refresh is not needed)
        if (flashDealEnd != null && ZonedDateTime.now().compareTo(flashDealEnd) > 0) {
            showError(R.string.out_of_stock_error)
            return
        }

        // The view shows the size picker (ProductsSheetInvoker) through a single event. The
        // schema-based picker screen that the remote flag once chose (the catalog router's
        // openSizeSelector) does not exist in this version.
        val data = Triple(product, selectedVariant, isAvailabilityChecked)
        // Wrapped in SingleEvent so that each call asks the view for one picker.
        sizeSelector.value = SingleEvent(data)

        if (firstLoad) {
            firstLoad = false
            trackEvent(AnalyticsEvent.ProductSizeSelectorClicked, buildAnalyticsParams(true))
        }
    }

    /** The size picker's size-guide links: the size chart of the product's brand, in the product's shop. */
    fun openSizeChart() = featureProductCatalogAction.openSizeChart(getGender(), product.brand.id)

    /**
     * Starts only when time is left. For example, 90 seconds left posts the tick once and
     * schedules a 90000 ms timer that marks the deal as ended. A deal that has already ended posts
     * nothing here.
     */
    fun startLightningDealTimer(endDate: ZonedDateTime, color: Int) {
        val timeLeft = Duration.between(ZonedDateTime.now(), endDate)

        if (timeLeft.isPositive()) {
            lightningDealTick.value = endDate to color
            lightningDealEndDate = endDate
            lightningDealTimer?.dispose()
            lightningDealTimer = launch(
                schedule(Completable.timer(timeLeft.toMillis(), TimeUnit.MILLISECONDS))
                    .doOnComplete {
                        lightningDealEnded.value = Unit
                    }
            )
        }
    }

    /**
     * If no time is left, the end is posted at once and the end date is not stored. Otherwise it
     * stores the end date for the expiry checks and schedules the end event.
     */
    fun startFlashDealTimer(endDate: ZonedDateTime) {
        val timeLeft = Duration.between(ZonedDateTime.now(), endDate)

        if (timeLeft.isNotPositive()) {
            flashDealEnded.value = Unit
            return
        }
        flashDealEndDate = endDate
        flashDealTimer?.dispose()
        flashDealTimer = launch(
            schedule(Completable.timer(timeLeft.toMillis(), TimeUnit.MILLISECONDS))
                .doOnComplete {
                    flashDealEnded.value = Unit
                }
        )
    }

    /**
     * The add or remove choice comes from the passed product's inFavourites flag, not from any
     * state held here. A tap is ignored while an undisposed request for the same product id
     * exists. The map entry is removed after the request terminates, so failures do not block
     * later taps.
     */
    fun toggleFavourite(product: ProductShortData) {
        val productId = product.productId
        val existingRequest = favouriteRequests[productId]
        if (existingRequest != null && !existingRequest.isDisposed) {
            return
        }

        val analyticsParams = hashMapOf<AnalyticsParam, Any?>(
            QueryParam to source,
            AnalyticsParam.QueryId to analyticsScreenSource,
            AnalyticsParam.Index to analyticsScreenId
        )

        val request = if (!product.inFavourites) {
            featureFavouritesAction.addProduct(product, AnalyticsScreen.Product, HashMap(filterNotNullValues(analyticsParams)))
        } else {
            featureFavouritesAction.removeProduct(product, AnalyticsScreen.Product, HashMap(filterNotNullValues(analyticsParams)))
        }.doAfterTerminate {
            favouriteRequests.remove(productId)
        }

        // Storing the handle is what makes the in-flight check above work. A disposed handle does
        // not block a new request.
        favouriteRequests[productId] = launchQuietly(schedule(request))
    }

    /** The brand name of the price row: the brand's products, in the product's gender. */
    fun openBrand() {
        // Opening the brand waits for the product, since the brand slug and the gender both come
        // from it.
        if (::product.isInitialized) {
            featureProductCatalogAction.openBrandProducts(product.brand.slug, getGender(), null, null)
        }
    }

    /**
     * The follow button of the brand section: adds the product's brand to the favourite brands, or
     * removes it, and redraws the section with the new state once the request is done.
     */
    fun toggleBrandFavourite() {
        // Reads the lateinit product, so it throws before loading. The flag flips only when the
        // request completes, so a failed request leaves the shown state unchanged.
        val brand = product.brand
        // isSchemaEnabled is the flag that the section shows as brandInFavourites (updateAvailability).
        val following = isSchemaEnabled
        val request = if (!following) {
            featureFavouritesAction.addBrand(brand, AnalyticsScreen.Product.analyticsName, brand.slug)
        } else {
            featureFavouritesAction.removeBrand(brand, AnalyticsScreen.Product.analyticsName, brand.slug)
        }
        launch(schedule(request).doOnComplete {
            isSchemaEnabled = !following
            updateAvailability(true)
        })
    }

    /**
     * With three expandable sections the middle of the list is S, separator, S, separator, S. Rows
     * that are not built yet are dropped by filterNotNull. The value is set with setValue, so this
     * must run on the main thread.
     */
    fun postSections() {
        val items = ArrayList<Any?>()
        items.add(productDetailsItem)
        items.add(promotionBannerItem)
        items.add(productDetails)
        items.add(productInfoItem)
        items.add(availabilityItem)
        extraSections.forEachIndexed { index, section ->
            items.add(section)
            if (index < extraSections.size - 1) {
                items.add(ExpandableItemSeparator())
            }
        }
        items.add(footerItem)
        sectionsData.value = items.filterNotNull()
    }

    /**
     * The last argument is true for every promotion except a flash sale, including when there is
     * no promotion. It reads product.promotion directly rather than the `promotion` field. Passing
     * false only stores the row, leaving publishing to the caller.
     */
    fun updateAvailability(publishChanges: Boolean) {
        val product = product
        val language = languageManager.language
        val isSchemaEnabled = isSchemaEnabled
        val stockChecker = stockChecker
        val promotion = product.promotion
        val isFlashSale = promotion != null && promotion.type == CatalogPromotionData.PromoType.FlashSale
        availabilityItem = ProductExtendedInfoItem(
            product,
            language,
            isSchemaEnabled,
            stockChecker,
            !isFlashSale
        )

        if (publishChanges) {
            postSections()
        }
    }

    /**
     * When no variant is selected, all the variant fields are passed as null. The schema columns
     * follow the current language, and the remote-config flag is read again on each rebuild.
     */
    fun updateProductInfo(publishChanges: Boolean) {
        val product = product
        val selectedVariant = selectedVariant

        productInfoItem = ProductVariantItem(
            product,
            selectedVariant?.size,
            selectedVariant?.lorvoLin,
            selectedVariant?.sizeUnit,
            selectedVariant?.mappedSizes,
            schemaOptions,
            SizeSchemas.columnsFor(languageManager.language),
            product.hasAttributes,
            remoteConfigManager.isSizeSelectorWithSchemaEnabled()
        )

        if (publishChanges) {
            postSections()
        }
    }

    /**
     * The steps run in order: an expired flash sale stops with an error, then a selected variant
     * goes to the cart, and otherwise the size picker opens. A guest is sent to the bag instead of
     * having the add request sent.
     */
    fun addToCart() {
        // Validate product
        val product = product
        val selectedVariant = selectedVariant
        val flashDealEnd = flashDealEndDate

        // Client-side validation of Flash Sale expiry (UI refresh is not needed)
        if (flashDealEnd != null && ZonedDateTime.now().compareTo(flashDealEnd) > 0) {
            showError(R.string.out_of_stock_error)
            return
        }

        // Add item to the backend
        if (selectedVariant != null) {
            // A guest has no bag to add to: the bag opens, and asks to sign in.
            launch(schedule(userInteractor.currentUser.isEmpty)) { guest ->
                if (guest) featureCartAction.openCart(false) else addToCart(product, selectedVariant)
            }
            return
        }

        // No variant selected yet, let the user pick one
        openSizeSelector()
    }

    /**
     * The returned cart is narrowed to the item whose variation id matches the added variant.
     * `first` throws if no such item is found, which routes to the error handler. The popup is
     * sent with no cart summary, no carousel, and the carousel hidden.
     */
    private fun addToCart(product: ProductData, selectedVariant: ProductSize) {
        launch(
            schedule(featureCartAction.addToCart(selectedVariant.id).map { cart -> cart.items.first { it.variationId == selectedVariant.id } })
                .doOnSuccess { CartAction(this, 0).run() }
                .doOnSubscribe { isAddingToCart.value = true }
                .doAfterTerminate { isAddingToCart.value = false }
        ) { cartItem ->
            checkoutPopup.value = SingleEvent(
                CheckoutPopupArgs(
                    cartItem,
                    selectedVariant,
                    schemaOptions,
                    SizeSchemas.columnsFor(languageManager.language),
                    product.promotion,
                    null,
                    null,
                    false,
                    remoteConfigManager.isSizeSelectorWithSchemaEnabled()
                )
            )
        }
    }

    /**
     * Prices, names and labels come from productShort, so a screen opened from a list shows the
     * list's data. A lightning-deal label is shown when the deal has no end date or has not ended
     * yet: an end in the future gives the promo code, and a past end gives null.
     */
    private fun buildProductInfoItem() {
        val shortData = requireNotNull(productShort)
        val promotion = promotion
        var lightningDealLabel: String? = null

        if (promotion != null && promotion.type == CatalogPromotionData.PromoType.LightningDeal) {
            val endDate = getPromotionEnd(promotion)
            if (endDate == null || ZonedDateTime.now().compareTo(endDate) <= 0) {
                lightningDealLabel = promotion.promoCode
            }
        }

        productDetailsItem = ProductInfoItem(
            shortData.promotionLabel,
            shortData.regularPrice,
            shortData.productDiscount,
            shortData.price,
            shortData.brandName,
            shortData.name,
            shortData.currency,
            labelVisibility,
            lightningDealLabel
        )
    }

    /**
     * Builds the banner row once, at load. A flash sale needs an end date and starts its timer
     * here. A lightning deal needs a title. A missing or unknown promotion type leaves the banner
     * null, which removes the row.
     */
    private fun buildPromotionBanner() {
        val resources = resourcesProvider
        val promotion = promotion
        var bannerItem: PromotionBannerItem? = null
        val title = promotion?.message
        val subtitle = promotion?.promoCode
        // The description is the promo code for lightning deals and the message's link for every
        // other type.
        val description = if (promotion?.type == CatalogPromotionData.PromoType.LightningDeal) promotion.promoCode else promotion?.messageUrl
        val type = promotion?.type
        val endDate = promotion?.let(::getPromotionEnd)

        when (type) {
            CatalogPromotionData.PromoType.FlashSale -> {
                if (endDate != null) {
                    startFlashDealTimer(endDate)
                    bannerItem = FlashSaleBannerItem(endDate)
                }
            }
            CatalogPromotionData.PromoType.LightningDeal -> {
                if (title != null) {
                    // Each colour is parsed from the promotion and falls back to a resource colour
                    // when it is missing or cannot be parsed.
                    val textColor = promotion.textColor?.parseColorOrNull()
                        ?: resources.transformInt(R.color.black)
                    val accentColor = promotion.highlightColor?.parseColorOrNull()
                        ?: resources.transformInt(R.color.blue)
                    val backgroundColor = promotion.backgroundColor?.parseColorOrNull()
                        ?: resources.transformInt(R.color.promotion_blue)
                    val dealEndDate = getPromotionEnd(promotion)
                    // The deal counts as expired only when an end date exists and has passed. The
                    // countdown starts only for a deal that is not expired.
                    val isExpired = dealEndDate != null && ZonedDateTime.now().compareTo(dealEndDate) > 0
                    if (endDate != null && !isExpired) {
                        startLightningDealTimer(endDate, accentColor)
                    }
                    bannerItem = LightningDealBannerItem(
                        title,
                        description,
                        textColor,
                        accentColor,
                        backgroundColor,
                        endDate,
                        isExpired
                    )
                }
            }
            CatalogPromotionData.PromoType.Default -> {
                // Uses the same colour fallbacks as the lightning-deal banner.
                val textColor = promotion.textColor?.parseColorOrNull()
                    ?: resources.transformInt(R.color.black)
                val accentColor = promotion.highlightColor?.parseColorOrNull()
                    ?: resources.transformInt(R.color.blue)
                val backgroundColor = promotion.backgroundColor?.parseColorOrNull()
                    ?: resources.transformInt(R.color.promotion_blue)
                // Default promotions need a non-blank title; a non-blank subtitle (the promo code)
                // selects the subtitle banner, otherwise the description banner (the message's
                // link) is used, or the title alone when there is no link.
                if (title != null && !title.isBlank()) {
                    bannerItem = if (subtitle != null && !subtitle.isBlank()) {
                        SubtitlePromotionBannerItem(textColor, accentColor, backgroundColor, title, subtitle)
                    } else if (description != null) {
                        DescriptionPromotionBannerItem(textColor, accentColor, backgroundColor, title, description)
                    } else {
                        SubtitlePromotionBannerItem(textColor, accentColor, backgroundColor, title, null)
                    }
                }
            }
            else -> Unit
        }
        promotionBannerItem = bannerItem
    }

    /**
     * Everything the checkout popup shows after an add to cart. As built in addToCart, the summary
     * and carousel are null and the carousel flag is false.
     */
    data class CheckoutPopupArgs(
        val cartItem: Cart.Item,
        val variant: ProductSize,
        val preferredSchemaOptions: List<SchemaOption>?,
        val sortedSchemas: List<String>,
        val promotion: CatalogPromotionData?,
        val cartSummary: Cart.OrderSummaryData?,
        val similarItemsCarouselData: ProductsCarouselData?,
        val showSimilarItemsCarousel: Boolean,
        val isSizeSelectorWithSchemaEnabled: Boolean
    )

    /**
     * The base handling runs first. A missing product then closes the screen, and a cart-variant
     * warning is tracked as out of stock with the warning's item. All other errors get only the
     * base handling.
     */
    inner class ErrorHandler : ViewModelErrorObserver() {
        override fun onError(error: Throwable) {
            super.onError(error)
            if (error is ProductNotFoundException) {
                router.exit()
                return
            }
            if (error is CartVariantWarningException) {
                trackAddToCart(error.item)
            }
        }
    }
}
