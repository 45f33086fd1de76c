package com.dratero.shop.cart.presentation.cart

import analytics2.CartIdParam
import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import analytics2.CouponCodeParam
import analytics2.CouponIdParam
import analytics2.CouponMessageParam
import android.content.Context
import app.di.providers.ErrorMessageMapper
import app.home2.ProductVariantData
import app.navigation.args.ProductEntry
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import app.account2.AccountRepository
import cart.CartInteractor
import homepage.CardsCallback
import cart.ui.CartProductsCarouselItem
import cart.ui.CartView
import cart.ui.OrderSummaryDataUIItem
import cart.ui.ProductUnavailableWarningItem
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.buildItemAttributes
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.core.Single
import moxy.InjectViewState
import productargs.ProductScreen

/**
 * The bag screen's presenter: loads the user's cart through the cart interactor and shows its
 * lines with the order summary, or the empty bag. The screen's other actions reach it through the
 * callbacks in cart.ui.
 */
@InjectViewState
class CartPresenter(
    val context: Context,
    val interactor: CartInteractor,
    val router: RootRouter,
    val analytics: AnalyticsManager,
    schedulers: SchedulerProvider,
    errorMapper: ErrorMessageMapper,
) : BasePresenter<CartView>(schedulers, errorMapper) {

    /** The cart last shown; null until the first load ends. */
    var cart: Cart? = null

    /** The list the screen shows: the cart's lines, then the order summary. */
    var items: List<Any> = emptyList()

    /** The customs-fee note of the order summary, when the shop shows one. */
    var customsFeeText: CustomsFeeTextData? = null

    /** Set when another screen changed the cart, so the next refresh loads it again. */
    var shouldRefresh = false

    /** Products whose add or remove is still running, so a second tap is not sent. */
    val productIdsInProgress = mutableSetOf<String>()

    private var resultPending = false

    /** The analytics of the bag screen, as some of its callbacks name it. */
    val analyticsManager: AnalyticsManager
        get() = analytics

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        reloadCart(true)
    }

    /**
     * Loads the cart and shows it; [showLoading] puts the progress up while it loads. The bag is
     * kept under the stored user: a guest, who has none, gets the empty bag and is asked to sign in.
     */
    fun reloadCart(showLoading: Boolean) {
        if (showLoading) setLoading(true)
        val user = interactor.stockRepository.getUserMaybe(false)
        subscribeSingle(
            applySchedulersSingle(user.flatMapSingle { interactor.loadCart() }.defaultIfEmpty(Cart())),
            { cart ->
                setLoading(false)
                showCart(cart)
                if (cart.cartId == null) viewState.showSignInPrompt()
            },
            { error ->
                setLoading(false)
                defaultOnError(error)
            },
        )
    }

    /** Loads the cart again only when [shouldRefresh] was set, and clears it. */
    fun refreshCart() {
        if (shouldRefresh) {
            shouldRefresh = false
            reloadCart(false)
        }
    }

    /** Marks that a screen opened from the bag will send a result back. */
    fun setResultPending(pending: Boolean) {
        resultPending = pending
    }

    /** The interactor and the language, under the names that the checkout step (CardsCallback kind 1) uses. */
    val cartInteractor: CartInteractor
        get() = interactor
    val localeManager: AccountRepository
        get() = interactor.stockRepository

    /**
     * The bag's checkout button: the cart is loaded again and checked (CardsCallback kind 1): under
     * the shop's minimum order it gets the minimum-order notice, with new warnings it shows them,
     * else the checkout opens.
     */
    fun onCheckoutClick() {
        val shownWarnings = ArrayList(cart?.warnings.orEmpty())
        execute(withProgress(interactor.loadCart()).doOnSuccess { CardsCallback(1, this, shownWarnings)(it) })
    }

    fun continueCheckout() = viewState.openCheckout()

    fun <T : Any> execute(single: Single<T>) = subscribeSingle(single, {}, { error -> defaultOnError(error) })

    /** Schedules the call with the progress shown while it runs. */
    fun <T : Any> withProgress(single: Single<T>): Single<T> =
        applySchedulersSingle(single).doOnSubscribe { setLoading(true) }.doFinally { setLoading(false) }

    /** Tracks a change of one cart line, with the line's product and the cart's totals. */
    fun trackCartItemEvent(event: AnalyticsEvent, cart: Cart, item: Cart.Item) {
        val attributes = item.buildItemAttributes().toMutableMap()
        val summary = cart.summary
        attributes[CartIdParam] = cart.cartId
        attributes[CartTotalProductsParam] = summary?.productCount
        attributes[CartValueParam] = summary?.totalAmount
        attributes[AnalyticsParam.ScreenParam] = AnalyticsScreen.Cart.analyticsName
        analytics.trackEventWithParams(event, attributes)
    }

    /** Tracks a coupon that the cart refused; [warningId] is empty when no cart warning names it. */
    fun trackCouponError(warningId: String, couponCode: String, message: String) {
        analytics.trackEventWithParams(
            AnalyticsEvent.CouponDenied,
            mapOf(
                CouponCodeParam to couponCode,
                CouponIdParam to warningId,
                CouponMessageParam.COUPON_MESSAGE to message,
                AnalyticsParam.CurrencyParam to cart?.summary?.currency?.code,
                CartIdParam to cart?.cartId,
                AnalyticsParam.ScreenNameParam to AnalyticsScreen.Cart.analyticsName,
            ),
        )
    }

    /** Adds the chosen size of [product] to the cart and shows the cart that comes back. */
    fun onVariantSelected(variant: ProductVariantData, product: ProductShortData) {
        subscribeSingle(
            applySchedulersSingle(interactor.addVariantToCart(variant.id)),
            { cart -> showCart(cart) },
            { error -> defaultOnError(error) },
        )
    }

    /** Tracks a tap on [product] in a carousel of the bag; [carousel] names the carousel when it is one. */
    fun trackProductClick(carousel: Any, product: ProductShortData) {
        val title = (carousel as? CartProductsCarouselItem)?.title
        val items = listOf(CollectionItemAnalyticsData.Product.from(product, null))
        analytics.trackCarouselItemSelected(null, CarouselAnalyticsData(title, "product", title ?: AnalyticsScreen.Cart.analyticsName, items.size, items), product, null)
    }

    /**
     * The add button of a carousel product: loads the product's sizes and lets the user pick the
     * one to add to the cart.
     */
    fun onCarouselProductClick(product: ProductShortData, position: Int, isSimilar: Boolean, screen: AnalyticsScreen?) {
        subscribeSingle(
            applySchedulersSingle(interactor.priceRepository.getProduct(product.slug)),
            { data -> viewState.openSizePicker(product, data.variations.orEmpty(), null, true) },
            { error -> defaultOnError(error) },
        )
    }

    /** Opens the page of [product]; the page shows the product's own sizes. */
    fun openProduct(product: ProductShortData, sizeVariantIndex: Int) {
        NavigationRouter.navigateTo(router, ProductScreen(ProductEntry.ProductSlugEntry(product.slug, product.sku)))
    }

    /** Removes [item] from the cart (its quantity set to zero) and shows the cart that comes back. */
    fun removeItem(item: Cart.Item) = updateQuantity(item, 0)

    /** Sets the quantity of [item]; a quantity the stock cannot give is the cart's to refuse. */
    fun updateQuantity(item: Cart.Item, quantity: Int) =
        updateCart(interactor.cartRepository.updateItemQuantity(item.variationId, quantity.toString()))

    /** Takes the promo codes off the cart (the service's removeDiscountCodeFromCart call, under its name addItems). */
    fun removeCoupons(vararg coupons: Cart.Coupon) = updateCart(interactor.cartRepository.addItems(*coupons.map { it.code }.toTypedArray()))

    private fun updateCart(request: Single<Cart>) {
        setLoading(true)
        subscribeSingle(
            applySchedulersSingle(request),
            { cart ->
                setLoading(false)
                showCart(cart)
            },
            { error ->
                setLoading(false)
                defaultOnError(error)
            },
        )
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) viewState.showLoading() else viewState.hideLoading()
    }

    private fun showCart(cart: Cart) {
        this.cart = cart
        val summary = cart.summary
        if (cart.items.isEmpty()) {
            items = emptyList()
            viewState.hideCouponCodeInput()
            viewState.showEmptyCart()
            return
        }
        viewState.showCouponCodeInput()
        // A line that can no longer be bought shows as its warning's row.
        val lines = cart.items.map { item -> item.warning?.takeIf { item.stockQuantity == 0 }?.let(::ProductUnavailableWarningItem) ?: item }
        items = lines + listOfNotNull(summary?.let { OrderSummaryDataUIItem(it, customsFeeText != null, customsFeeText) })
        viewState.showCartItems(items)
        if (cart.warnings.isNotEmpty()) viewState.showWarnings(cart.warnings)
    }
}
