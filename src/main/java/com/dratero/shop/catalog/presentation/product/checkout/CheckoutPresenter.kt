/*
 * Drives the checkout screen: on first attach it shows or hides a lightning-deal coupon, fills the
 * cart total block from the cart summary and a variant letter, optionally loads a similar-items
 * carousel, and then re-sends that carousel's products to the view on each favourites emission.
 * User actions come back as open-product, open-cart and toggle-favourite calls. productDetails
 * links these steps: the carousel load stores it, and both the favourites refresh and the click
 * analytics read it, treating null as an empty list. screenArgs must be assigned before the first
 * view attach, because every step reads it.
 */
package com.dratero.shop.catalog.presentation.product.checkout

import android.content.Context
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.BasePresenter
import cart.feature.CartServiceImpl as AuthInteractor
import app.favourites.FavouritesServiceImpl as ProductRepository
import app.feature.ProductCatalogAction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import app.navigation4.RootRouter
import app.checkout.CheckoutView
import app.checkout.PresenterOrPreferencesCallable
import moxy.InjectViewState
import app.home2.ProductsCarouselData
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.UiHelper
import app.remoteconfig.ExperimentFlags
import app.brands3.ProductDependencies as CartRepository
import app.navigation.args.CheckoutDialogArgs
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import app.log.AppLogger
import com.dratero.shop.core.analytics.AnalyticsScreen
import java.util.concurrent.TimeUnit

@InjectViewState
class CheckoutPresenter(
    val analyticsTracker: AnalyticsManager,
    private val context: Context,
    private val cartInteractor: AuthInteractor,
    private val orderInteractor: CartRepository,
    private val cartUpdater: ProductCatalogAction,
    private val productRepository: ProductRepository,
    private val orderRepository: GenderSelectionManager,
    val variantRepository: RootRouter,
    private val similarItemsInteractor: ExperimentFlags,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<CheckoutView>(schedulerProvider, errorMessageMapper) {

    /**
     * Read throughout onFirstViewAttach, so it has to be set before the view first attaches;
     * reading a lateinit before that throws.
     */
    lateinit var screenArgs: CheckoutDialogArgs

    /**
     * Timer that hides the coupon when the deal ends; any earlier timer is disposed before a new
     * one is stored here.
     */
    private var timerDisposable: Disposable? = null

    /**
     * Favourite requests keyed by product id, which onFavouriteClick checks to ignore repeated
     * clicks on the same product.
     */
    val disposables = HashMap<String, Disposable>()

    /**
     * Similar-items carousel once it has loaded; it stays null when the carousel is not requested.
     */
    var productDetails: ProductsCarouselData? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val lightningDealCouponCodeData = screenArgs.lightningDealCouponCode
        // With no coupon, or with a coupon whose end time has already passed, the coupon is
        // hidden. A coupon with no end time is shown and never hidden by this method.
        if (lightningDealCouponCodeData == null) {
            viewState.hideProgress()
        } else {
            val endDateTime = lightningDealCouponCodeData.endDateTime
            if (endDateTime != null && ZonedDateTime.now() > endDateTime) {
                viewState.hideProgress()
            } else {
                viewState.showMessage(lightningDealCouponCodeData.couponCode)
                endDateTime?.let {
                    // Runs until the deal ends
                    val timerValues = Duration.between(ZonedDateTime.now(), endDateTime)
                    timerDisposable?.dispose()
                    // The end is in the future on this path, so the delay is positive. For
                    // example, an end 90 seconds away gives a 90000 ms timer, after which
                    // hideProgress runs.
                    val timerObservable = Completable.timer(
                        timerValues.toMillis(),
                        TimeUnit.MILLISECONDS
                    )
                    timerDisposable = subscribeCompletable(scheduleCompletable(timerObservable)) {
                        viewState.hideProgress()
                    }
                }
            }

        }
        val cartSummary = screenArgs.cartSummary
        // Exactly one branch fills the cart block. A null summary gives the empty state. When
        // isAboveMinimumAmount is true, the variant letter chooses between the total and the empty
        // state. Otherwise the title names the amount still missing.
        when {
            cartSummary == null -> {
                // Should not happen at all
                AppLogger.d(IllegalArgumentException("CheckoutDialog opened when cartSummary == null"))
                viewState.showTitle(null)
                viewState.showEmptyState()
            }
            cartSummary.isAboveMinimumAmount -> {
                viewState.showTitle(null)
                val cartDetails = cartSummary
                // The variant letter is computed inside a Single, so it runs on the schedulers
                // that scheduleSingle applies. 'A' shows the empty state, 'B' and 'C' show the
                // formatted total, and any other character leaves the block unchanged.
                val liveFlagChecker = Single.fromCallable(PresenterOrPreferencesCallable(this@CheckoutPresenter, 0))
                subscribeSingle(scheduleSingle(liveFlagChecker)) {
                    when (it) {
                        'A' -> viewState.showEmptyState()
                        'B',
                        'C' -> {
                            viewState.showTotalText(
                                UiHelper.formatPriceValue(cartDetails.currency, cartDetails.totalAmount)
                            )
                        }
                    }
                }
            }
            else -> {
                // differenceToMinimumOrder is formatted in the cart's currency and placed into the
                // minimum-order message that becomes the title.
                val remainingAmountAbsoluteValue = UiHelper.formatPriceValue(
                    currencyData = cartSummary.currency,
                    value = cartSummary.differenceToMinimumOrder
                )
                val formattedTitle = context.getString(
                    R.string.hasnt_reached_minimum_order,
                    remainingAmountAbsoluteValue
                )
                viewState.showTitle(formattedTitle)
                viewState.showRetry()
            }
        }
        // The carousel loads only outside the cart root and when the arguments ask for it. Because
        // checkNotNull runs inside fromCallable, missing carousel data becomes an error of the
        // Single rather than a throw during attach.
        if (screenArgs.isCartRoot.not() && screenArgs.showSimilarItemsCarousel) {
            subscribeSingle(
                scheduleSingle(
                    Single.fromCallable {
                        checkNotNull(screenArgs.similarItemsCarouselData)
                    }
                )
            ) {
                productDetails = it; viewState.showTitledProducts(it.title, it.products)
            }
        }
        // Every favourites emission re-sends the stored carousel products to the view, or an empty
        // list if the carousel has not loaded.
        subscribeObservable(
            scheduleObservable(productRepository.observeFavourites(null), false)
                .doOnNext {
                    viewState.showProducts(productDetails?.products.orEmpty())
                }
        )
    }
    fun onProductClicked(product: ProductShortData, position: Int, isWishListEnabled: Boolean) = onSimilarProductSelected(product, position, isWishListEnabled)
    /**
     * The product always opens. The carousel analytics event is only sent when the wishlist
     * filter is off.
     */
    fun onSimilarProductSelected(product: ProductShortData, position: Int, isWishListEnabled: Boolean) {
        cartUpdater.openProductDetail(
            product.slug, product.sku
        )

        if (isWishListEnabled.not()) {
            // Analytics positions are 1-based, so the first carousel product gets index 1. The
            // clicked product's index comes from indexOf, so a product that is not in the carousel
            // gets 0 (-1 + 1).
            val products = (productDetails?.products ?: listOf()).mapIndexed { index, item ->
                CollectionItemAnalyticsData.Product.from(
                    index = index + 1,
                    product = item
                )
            }

            val data = CarouselItemSelectedAnalyticsData(
                CollectionItemAnalyticsData.Product.from(
                    index = (productDetails?.products ?: listOf()).indexOf(product) + 1,
                    product = product
                )
            )
            analyticsTracker.trackCarouselItemSelected(
                data = data,
                carouselData = CarouselAnalyticsData(
                    title = productDetails?.title,
                    carouselContentType = "product",
                    carouselId = "pop_up_similar_items_carousel",
                    numItems = products.size,
                    items = products
                ),
                null,
                null
            )
        }
    }

    /** The letter of the added-to-bag popup's variant ('A', 'B' or 'C') that picks the cart block. */
    fun checkoutVariant(): Char = similarItemsInteractor.addedToBagPopupButtons.name.last()

    /**
     * The two cart entry points differ only in the flag they pass to openCart.
     */
    fun onCheckoutClick() = cartInteractor.openCart(true)

    fun navigateToShoppingCart() = cartInteractor.openCart(false)

    /** Adds or removes the product from favourites; a click while its request still runs is skipped. */
    fun onFavouriteClick(product: ProductShortData) {
        // A stored request that is not yet disposed blocks the click. No entry, or a disposed one,
        // lets the click through, and the new subscription then replaces the entry. inFavourites
        // decides whether the product is removed or added.
        if (disposables[product.id]?.isDisposed == false) return
        val request = if (product.inFavourites) {
            productRepository.removeProduct(product, AnalyticsScreen.Product, null)
        } else {
            productRepository.addProduct(product, AnalyticsScreen.Product, null)
        }
        disposables[product.id] = subscribeCompletable(scheduleCompletable(request))
    }
}
