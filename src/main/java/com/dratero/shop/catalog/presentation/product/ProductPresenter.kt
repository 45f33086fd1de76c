/*
 * Runs the product detail screen. On first attach it loads the product by slug and maps it into
 * view-model items, then loads price-format data and recommendations, and it keeps favourites in
 * sync through a stream. The nullable view-model fields are shared state that showContent flattens
 * into one list for the view, so each update method rebuilds its own field and may then call
 * showContent. User actions such as choosing a size, adding to cart and toggling favourites go
 * through repositories and report analytics built by getAnalyticsParams, which needs product to be
 * loaded first.
 */
package com.dratero.shop.catalog.presentation.product

import android.content.Context

import androidx.datastore.preferences.protobuf.a1_2

import be.FooterItem

import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.analytics.AnalyticsTracker
import com.dratero.shop.core.exceptions.CartItemNotFoundException
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.exceptions.response.ProductNotFoundException
import com.dratero.shop.core.extentions.toCartParams
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.toAnalyticsParams
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.BasePresenter

import gd.FavouritesConsumer
import gd.ProductLoadedConsumer
import gd.ProductView

import he.StockStatus
import he.VariantData
import com.dratero.shop.core.model.remote.isOutOfStock

import hf.ImagePreloader
import hf.PriceFormatProvider
import hf.RegionProvider
import hf.SchedulersProvider

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Predicate

import java.util.concurrent.TimeUnit

import moxy.InjectViewState

import td.BrandId
import td.BrandName
import td.CartId
import td.CartItemCount
import td.CartTotal
import td.CategoryId
import td.CategoryName
import td.DepartmentName
import td.ProductColor
import td.ProductCondition
import td.ProductDiscount
import td.ProductGenders
import td.ProductId
import td.ProductImageUrl
import td.ProductItemId
import td.ProductKidGenders
import td.ProductLabels
import td.ProductName
import td.ProductPrice
import td.ProductRegularPrice
import td.ProductSizes
import td.ProductSku
import td.SelectedSize
import td.SourcePage

import te.CarouselItem

import uc.VariantItem

import vc.ProductInteractor
import vc.SizeGuideRepository

import w6.navigateTo

/**
 * Moxy injects the view state, and the constructor holds the repositories, formatters and
 * navigator that the actions below call.
 */
@Suppress("UNCHECKED_CAST")
@InjectViewState
class ProductPresenter constructor(
    val context: Context,
    val analyticsTracker: AnalyticsTracker,
    val favouritesManager: ae.FavouritesManager,
    val cartRepository: ae.CartRepository,
    val stockRepository: ae.StockRepository,
    val favouritesRepository: ae.FavouritesRepository,
    val recommendationsRepository: ae.RecommendationsRepository,
    val deliveryRepository: ae.DeliveryRepository,
    val promotionRepository: ae.PromotionRepository,
    val productRepository: ProductInteractor,
    val sizeGuideRepository: SizeGuideRepository,
    val priceFormatter: l5.DataHolder,
    val priceFormatterType: PriceFormatProvider,
    val screenArgsType: RegionProvider,
    val navigator: ze.Navigator,
    rxSchedulers: SchedulersProvider,
    errorHandler: re.ErrorReporter
) : BasePresenter<ProductView>(rxSchedulers, errorHandler) {

    /**
     * The full product, set once loading finishes; reading it earlier throws
     * UninitializedPropertyAccessException, which is why openMedia checks isInitialized.
     */
    lateinit var product: ProductData

    var stockStatus: StockStatus? = null

    /**
     * Set here only for FromProduct arguments; trackCartItem and createProductViewModel throw
     * while it is still null.
     */
    var shortProduct: ProductShortData? = null

    var referrer: String? = null

    var referrerCategory: String? = null

    var position: Int? = null

    /**
     * Null means no size is chosen yet, and addToCart then opens the size selector instead of
     * adding.
     */
    var selectedVariant: VariantData? = null

    var isWishlistEnabled = false

    var loadDisposable: w6.LoadRequest? = null

    var cartDisposable: Disposable? = null

    var sizeDisposable: Disposable? = null

    lateinit var screenArgs: wc.ProductScreenArgs

    var sourcePage: String? = null

    /**
     * Loaded from resources on the first createProductViewModel call and reused after that, like
     * tooltipText.
     */
    var strikethroughText: String? = null

    var tooltipText: String? = null

    var productViewModel: uc.ProductInfoItem? = null

    val productViewModelState: uc.ProductInfoItem.State = uc.ProductInfoItem.State.GONE

    var sizeGuideViewModel: uc.SizeGuideItem? = null

    var deliveryViewModel: uc.DeliveryItem? = null

    var variantViewModel: VariantItem? = null

    var stockViewModel: uc.StockItem? = null

    var footer: FooterItem? = null

    var carouselItems: List<CarouselItem> = emptyList()

    /**
     * In-flight favourite toggles keyed by product id, so repeated taps on one product don't start
     * parallel requests.
     */
    val map: HashMap<String, Disposable> = HashMap()

    val expandedCarousels: MutableSet<Any> = LinkedHashSet()

    /**
     * One visibility-tracking subscription per carousel id; a new report for the same carousel
     * disposes the old one.
     */
    val carouselSubscriptions = mutableMapOf<String, Disposable>()

    /**
     * Makes ProductSizeSelectorClicked fire only the first time the selector opens for this
     * presenter.
     */
    var isFirstLoad = true

    inner class ProductErrorHandler : BasePresenter<ProductView>.ErrorHandler() {

        /**
         * The base handling runs first, then two error types get extra handling: a missing product
         * closes the screen, and a variant warning is tracked as a failed add-to-cart with the
         * item carried by the exception.
         */
        override fun onError(error: Throwable) {
            super.onError(error)
            if (error is ProductNotFoundException) {
                navigator.exit()
            } else if (error is CartVariantWarningException) {
                trackCartItem(error.cartItem)
            }
        }
    }

    override fun createErrorHandler(): (Throwable) -> Unit =
        ProductErrorHandler()

    override fun onDestroy() {
        loadDisposable?.dispose()
        super.onDestroy()
    }
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Both argument types load by slug. Only FromProduct also fills shortProduct (copied with
        // isPreview false), position and referrers, so analytics for a FromSlug screen get null
        // referrers.
        val newLoad = when (val args = screenArgs) {
            is wc.ProductScreenArgs.FromProduct -> {
                val productShortData = args.product
                shortProduct = productShortData.copy(isPreview = false)
                position = args.position
                referrer = args.referrer
                referrerCategory = args.referrerCategory
                productRepository.productRepository.loadProduct(productShortData.slug)
                    .l(productRepository::updateProductPromotion)
            }

            is wc.ProductScreenArgs.FromSlug -> {
                productRepository.productRepository.loadProduct(args.slug)
                    .l(productRepository::updateProductPromotion)
            }
        }

        // The product load passes through ProductLoadedConsumer and ProductContentMapper before
        // the scheduler switch. The loading callback runs on subscribe and the content callback on
        // success, and only then is the value dropped to a Completable. mergeArrayDelayError runs
        // the price-format load and the recommendations load together and holds back any error
        // until both finish.
        val productLoad = applySchedulers(
            newLoad
                .doOnSuccess(ProductLoadedConsumer(this))
                .map(gd.ProductContentMapper(this))
        )
            .doOnSubscribe(gd.LoadingStartedConsumer(this))
            .doOnSuccess(gd.ProductContentConsumer(this))
            .ignoreElement()
            .c(
                Completable.mergeArrayDelayError(
                    applySchedulers(priceFormatter.loader.load())
                        .doOnSuccess(gd.MiscellaneousConsumer(this))
                        .ignoreElement()
                        .q(),
                    Single.defer(gd.RecommendationsSupplier(0, this))
                        .ignoreElement()
                        .q()
                )
            )
            .h(bc.LoadCompletedAction(3, this))

        subscribeCompletable(productLoad)

        // Favourites are refreshed before the stream is observed. catchRequestError is false, so
        // stream errors are not caught as request errors here.
        favouritesManager.refresh()

        subscribeStream(
            applyStreamSchedulers(
                favouritesRepository.observeFavourites(),
                catchRequestError = false
            ),
            FavouritesConsumer(this)
        )
    }

    /**
     * Rebuilds the variant item from the product and the selected size. Passing false lets a
     * caller change several items and render once.
     */
    fun updateVariantState(shouldUpdateState: Boolean) {
        variantViewModel = VariantItem(product, selectedVariant?.size, selectedVariant?.sizeLabel)
        if (shouldUpdateState) {
            showContent()
        }
    }

    fun updateStockInfo(shouldUpdateState: Boolean) {
        stockViewModel =
            uc.StockItem(product, priceFormatterType.getPriceFormat(), isWishlistEnabled, stockStatus)
        if (shouldUpdateState) {
            showContent()
        }
    }

    /**
     * Mixes screen context (source page, referrers, region, screen name) with product fields.
     * Missing labels give an empty list, while missing variants or genders give null.
     * ProductDiscount passes regularPrice minus price to a1_2.H, with a missing regularPrice
     * counted as 0; for example, 50 and 35 pass 15.
     */
    fun getAnalyticsParams() : MutableMap<AnalyticsParam, Any?> {
        val parameters = mutableMapOf<AnalyticsParam, Any?>()

        parameters[CategoryName] = product.category?.name
        parameters[CategoryId] = product.category?.id
        parameters[SourcePage] = sourcePage
        parameters[AnalyticsParam.Referrer] = referrer
        parameters[AnalyticsParam.ReferrerCategory] = referrerCategory
        parameters[AnalyticsParam.RegionCode] =
            screenArgsType.getRegion().code
        parameters[AnalyticsParam.ScreenName] =
            AnalyticsScreen.Product.getAnalyticsName()

        parameters.putAll(
            mapOf(
                ProductId to product.id,
                ProductItemId to product.id,
                ProductSku to product.sku,
                ProductName to product.name,
                ProductPrice to product.price,
                CategoryName to product.category?.name,
                CategoryId to product.category?.id,
                ProductRegularPrice to product.regularPrice,
                DepartmentName to product.department.name,
                ProductColor to product.color,
                BrandName to product.brand.name,
                BrandId to product.brand.id,
                ProductLabels to (product.labels?.map { it.name } ?: emptyList()),
                ProductSizes to product.variants?.map { it.size },
                ProductImageUrl to product.images.firstOrNull(),
                ProductDiscount to a1_2.H((product.regularPrice ?: 0f) - product.price),
                ProductCondition to product.condition,
                ProductGenders to product.genders?.map { it.code },
                ProductKidGenders to product.kidGenders?.map { it.code },
                AnalyticsParam.Tag to product.tag,
            )
        )
        return parameters
    }

    fun trackEvent(
        event: AnalyticsEvent,
        parameters: Map<AnalyticsParam, Any?>? = null,
    ) {
        // The caller's parameters go in after the base set, so they overwrite any key that is
        // already there.
        val totalParameters = mutableMapOf<AnalyticsParam, Any?>()
        totalParameters.putAll(getAnalyticsParams())
        totalParameters.putAll(parameters ?: emptyMap())
        analyticsTracker.track(event, totalParameters)
    }

    fun trackCartItem(cartItem: Cart.Item?) {
        // The cart item's parameters, converted by toCartParams, go on top of the product
        // parameters. A null item, as sent from showSizeSelector, reports the product parameters
        // alone.
        val parameters = getAnalyticsParams().toMutableMap<AnalyticsParam, Any?>()
        cartItem?.let {
            parameters.putAll(it.toAnalyticsParams().toCartParams())
        }
        val shortProduct = requireNotNull(shortProduct)
        analyticsTracker.trackAddToCartFailed(shortProduct, parameters)
    }

    fun trackCarouselVisibility(
        carousel: CarouselItem,
        visibleItemsSingle: Single<List<ProductShortData>>
    ) {
        // Disposing the earlier subscription first means only the latest visible list for this
        // carousel can be reported.
        carouselSubscriptions[carousel.id]?.dispose()

        val debounceTime = visibleItemsSingle
            .f(TimeUnit.MILLISECONDS)
            .filter(VisibleItemsFilter)

        // Empty visible lists are dropped by VisibleItemsFilter, so no carousel-viewed event has
        // zero products. Each reported product becomes one CollectionItemAnalyticsData.Product
        // entry, and errors go to ErrorLogger instead of the screen's error handler.
        val newSubscription = subscribeMaybe(
            debounceTime,
            onSuccess = { visibleProducts ->
                val analyticsData = carousel.toAnalyticsData()
                val trackData = visibleProducts.map {
                    CollectionItemAnalyticsData.Product.Companion(it)
                }

                analyticsTracker.trackCarouselViewed(
                    CarouselViewedAnalyticsData(trackData),
                    analyticsData,
                    getAnalyticsParams()
                )
            },
            onError = ErrorLogger
        )

        carouselSubscriptions[carousel.id] = newSubscription
    }

    // Preloads the image after the current one when paging forward.
    fun openMedia(index: Int, mediaCount: Int) {
        // Returns without preloading if index is not below mediaCount, or if the product has not
        // loaded yet.
        if (index >= mediaCount) return
        if (!::product.isInitialized) return
        val url = product.images.getOrNull(mediaCount + 1) ?: return
        ImagePreloader.preload(context, url, null)
    }

    fun navigateToSizeGuide() {
        // The size guide screen gets the product's gender and its brand id, in that order.
        val productTitle = product.brand.id
        val productCategoryTitle = product.gender
        val sizeGuideScreen = wc.SizeGuideScreen(productCategoryTitle, productTitle)
        navigator.navigateTo(sizeGuideScreen)
    }

    fun selectVariant(variant: VariantData) {
        // The size event fires only when the choice changes, so picking the same variant again
        // re-renders without tracking twice.
        if (selectedVariant != variant) {
            trackEvent(
                AnalyticsEvent.ProductSizeSelected,
                getAnalyticsParams().plus(SelectedSize to variant.size)
            )
        }

        selectedVariant = variant
        updateVariantState(shouldUpdateState = true)
    }

    fun showSizeSelector() {
        // An out-of-stock product shows a message and is tracked as a failed add-to-cart;
        // otherwise the selector opens with the current choice preselected.
        val isOutOfStock = product.isOutOfStock()
        if (isOutOfStock) {
            viewState.showMessage(R.string.out_of_stock_error)
            trackCartItem(null)
        } else {
            viewState.openSizeSelector(product, selectedVariant)
            if (isFirstLoad) {
                isFirstLoad = false
                trackEvent(
                    AnalyticsEvent.ProductSizeSelectorClicked,
                    getAnalyticsParams()
                )
            }
        }
    }

    fun toggleFavourite(product: ProductShortData) {
        val requestId = product.id
        val disposable = map[requestId]
        // A new request starts only when no request for this id is stored or the stored one is
        // already disposed. The current isFavourite flag picks add or remove, and the lambda given
        // to h removes the map entry.
        if (disposable == null || disposable.isDisposed) {
            val params = hashMapOf(
                SourcePage to sourcePage,
                AnalyticsParam.Referrer to referrer,
                AnalyticsParam.ReferrerCategory to referrerCategory
            )
            val request =
                if (!product.isFavourite)
                    favouritesRepository.addFavourite(product, AnalyticsScreen.Product, params)
                else
                    favouritesRepository.removeFavourite(product, AnalyticsScreen.Product, params)

            map[requestId] = subscribeForDisposable(
                applyCompletableSchedulers(
                    request.h { map.remove(product.id) }
                )
            )
        }
    }

    fun addToCart() {
        // The product and variant are read into locals, so the cart callback matches against the
        // values from the moment of the tap even if the selection changes meanwhile.
        val itemProduct = product
        val itemVariant = selectedVariant
        if (itemVariant == null) {
            showSizeSelector()
            return
        }
        // The cart loading indicator shows on subscribe, and AddToCartFinishedAction runs after
        // either success or error.
        val cartRequest = applySchedulers(cartRepository.addItem(itemVariant.id))
            .doOnSubscribe { viewState.showCartLoading() }
            .doAfterTerminate(vb.AddToCartFinishedAction(4, this))

        subscribeSingle(cartRequest, { cart ->
            val item = cart.items.firstOrNull {
                it.product.sku == itemProduct.sku && il.o_2.T(it.variant.size, itemVariant.size)
            }
            // With no matching item the extra map is null, so the event carries only the product
            // parameters.
            trackEvent(
                AnalyticsEvent.ProductVariantAddedToCart,
                item?.let {
                    it.toAnalyticsParams().toMutableMap() + mapOf(
                        CartId to cart.id,
                        CartItemCount to cart.orderSummary?.itemsCount,
                        CartTotal to cart.orderSummary?.total,
                        AnalyticsParam.RegionCode to screenArgsType.getRegion().code,
                        AnalyticsParam.ScreenName to AnalyticsScreen.Product.getAnalyticsName(),
                    )
                }
            )
            // A cart without the added variant is reported through wm.a_2.c with the variant id
            // and the cart, and the user sees the out-of-stock message.
            if (item == null) {
                wm.a_2.c(CartItemNotFoundException("Cart item not found: variantID=${itemVariant.id}, cart=$cart"))
                viewState.showMessage(R.string.out_of_stock_error)
            } else {
                viewState.showAddedToCart(itemProduct, item, itemVariant, cart.orderSummary)
            }
        })
    }

    fun showContent() {
        // Dividers go only between carousels: three carousels give carousel, divider, carousel,
        // divider, carousel, and zero or one carousel give none.
        val carouselData = mutableListOf<Any>()
        carouselItems.forEachIndexed { i, carouselViewModel ->
            carouselData.add(carouselViewModel)
            if (i < carouselItems.size - 1) {
                carouselData.add(uc.DividerItem())
            }
        }
        // Items keep a fixed order: product info, size guide, delivery, variant, stock, carousels,
        // footer. Null items are dropped, so parts not yet built don't appear.
        viewState.showItems(
            listOf(
                productViewModel,
                sizeGuideViewModel,
                deliveryViewModel,
                variantViewModel,
                stockViewModel,
                *carouselData.toTypedArray(),
                footer,
            ).filterNotNull()
        )
    }

    companion object {
        @JvmStatic
        fun createProductViewModel(presenter: ProductPresenter) {
            // Builds the header from the short product data rather than the full product, and
            // throws if shortProduct is null.
            val product = requireNotNull(presenter.shortProduct)
            if (presenter.strikethroughText == null) {
                presenter.strikethroughText =
                    presenter.context.getString(R.string.the_strikethrough_price_shown)
            }

            if (presenter.tooltipText == null) presenter.tooltipText =
                presenter.context.getString(R.string.pp_tooltip_text)

            presenter.productViewModel = uc.ProductInfoItem(
                product.brandName, product.name, product.price,
                product.regularPrice, product.discount, product.imageUrl,
                product.labels, presenter.strikethroughText, presenter.tooltipText, presenter.productViewModelState
            )
        }

        object ErrorLogger : (Throwable) -> Unit {
            override fun invoke(p1: Throwable) = wm.a_2.c(p1)
        }

        object VisibleItemsFilter : Predicate<List<ProductShortData>> {
            /**
             * Returns true only for a non-empty list.
             */
            override fun test(t: List<ProductShortData>) = t.isNotEmpty()
        }
    }
}
