/*
 * Runs the favourited-products tab: it pages product summaries from the favourites repository,
 * turns saved items into list rows under a footer note, and reports each viewed batch to
 * analytics. Rows live in the base presenter's items list, and replaceItem, revertItem and
 * updateFavouriteState each rewrite one row, matched by productId, before redrawing through
 * showItemsAndScroll. Unfavouriting from a row waits three seconds, and the pending Disposable
 * sits in pendingRemovals so rows rebuilt during that time read its presence. Adding a size to the
 * cart puts a spinner on the row while the request runs, then logs the cart line.
 */
package com.dratero.shop.favourites.presentation.tab.product

import android.content.Context

import app.account2.ProductAvailabilityChecker
import app.di.providers.ErrorMessageMapper
import cartapi.CartService as AuthInteractor
import app.feature.MainAction
import app.feature.ProductCatalogAction
import services.FavouritesService as ProductRepository
import favourites.FavouriteProductItem
import app.favourites2.FavouritesManager
import app.favourites3.FavouriteProductsView
import app.home2.FavouriteProductsData
import app.home2.ProductVariantData
import app.listing.FavouriteProductMapper.toShortData
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.RemoteConfigProvider
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import app.ui.catalog2.CatalogNotesItem

import analytics2.CartIdParam
import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import analytics2.ItemsCountParam
import analytics2.ListIdParam
import analytics2.ListTypeParam
import analytics2.SizeSelectedParam

import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.buildItemAttributes
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.favourites.presentation.tab.base.BaseFavouriteTabPresenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function

import java.util.concurrent.TimeUnit

import moxy.InjectViewState
import com.dratero.shop.core.model.GenderType

@InjectViewState
class FavouriteProductsPresenter constructor(
    private val context: Context,
    val analytics: AnalyticsManager,
    favouritesInteractor: FavouritesManager,
    private val settings: ProductAvailabilityChecker,
    val productsMapper: ProductCatalogAction,
    private val itemsRepository: MainAction,
    private val variantsRepository: AuthInteractor,
    private val productsRepository: ProductRepository,
    private val cartRepository: GenderSelectionManager,
    private val cartMapper: RemoteConfigProvider,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BaseFavouriteTabPresenter<FavouriteProductsView>(
    favouritesInteractor,
    itemsRepository,
    schedulerProvider,
    errorMessageMapper
) {

    /**
     * Reduces a loaded page to its total count, with a null total read as 0; loadPage emits this
     * value.
     */
    object ItemCountMapper : Function<FavouriteProductsData, Int> {
        override fun apply(favourites: FavouriteProductsData) = favourites.total ?: 0
    }

    /**
     * toggleFavourite puts an entry here after subscribing and its doOnTerminate removes it;
     * observeItems checks keys when it builds rows.
     */
    val pendingRemovals = hashMapOf<String, Disposable>() // productId, disposable

    /** The favourites manager, whose product repository the add-to-cart tap loads the product from (SwitchedFunction1 kind 3). */
    val productInteractor: FavouritesManager get() = favouritesInteractor

    /** The add-to-cart product load has ended, either way: the row drops its spinner. */
    fun onProductRequestFinished(item: FavouriteProductItem) {
        revertItem(item)
    }

    /** The product availability checker, whose size-fits-small flag the size picker shows (ProductFlatMapper). */
    val availabilityChecker: ProductAvailabilityChecker get() = settings

    /** The selected shop type (gender), that the product click reports (DispatchFunction kind 2). */
    val shopType: GenderType get() = cartRepository.getSelectedGender()

    override val emptyMessageRes: Int
        get() = R.string.your_products_looks_empty

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Every emission of this stream redraws the current items; the emitted value itself is
        // ignored.
        productsRepository.observeFavourites(null)
            .withLoading(false)
            .subscribeObservable { showItemsAndScroll() }
    }

    /**
     * Only a non-empty page is reported as viewed, with its page number and total; an empty page
     * still emits its total but logs nothing.
     */
    override fun loadPage(page: Int): Single<Int> {
        return favouritesInteractor.favouriteProductRepository.getProductSummary(page)
            .doOnSuccess { favourites ->
                if (favourites.items.isNotEmpty()) {
                    val products = ArrayList(favourites.items.map { it.toShortData() })
                    trackProductsViewed(products, page, favourites.total)
                }
            }
            .map(ItemCountMapper)
    }

    /**
     * Each emission first resets headerItem and then maps the saved products to rows, so the
     * footer note appears only while the list has products.
     */
    override fun observeItems(): Observable<List<Any>> {
        return favouritesInteractor.favouriteProductRepository.observeSavedItems()
            .doOnNext { products ->
                headerItem = if (products.isNotEmpty()) {
                    // The note text is an asterisk joined to the footer string, e.g. "*" and
                    // "Prices..." give "*Prices...", and its help-center link opens the help URL.
                    CatalogNotesItem(
                        UiHelper.linkifyText(
                            "%s%s".format("*", context.getString(R.string.the_strikethrough_price_shown_footer)),
                            context.getString(R.string.help_center),
                            null,
                            { UiHelper.openUrl(context, context.getString(R.string.help_center_url)) {} }
                        )
                    )
                } else {
                    null
                }
            }
            .map<List<Any>> { products ->
                products.map { FavouriteProductItem(it.toShortData(), pendingRemovals.containsKey(it.id), false) }
            }
    }

    /**
     * Reports the visible product rows with no page or total, so the event carries no offset
     * parameters.
     */
    override fun filterItems(items: ArrayList<Any>) {
        val products = ArrayList(items.filterIsInstance<FavouriteProductItem>().map { it.product })
        trackProductsViewed(products, null, null)
    }

    fun toggleFavourite(product: ProductShortData, isFavourite: Boolean) {
        val productId = product.productId
        if (isFavourite) {
            // The row is flagged showReAdd at once, before any removal has started.
            updateFavouriteState(productId, true)
            // the item stays in the list with a re-add option until the delay has passed
            val disposable = Single.just(true)
                .delay(3000L, TimeUnit.MILLISECONDS)
                .flatMapCompletable {
                    // Removal runs only after the 3000 ms delay, tagged with the Favourites
                    // screen.
                    productsRepository.removeProduct(product, AnalyticsScreen.Favourites, null)
                }
                .withCompletableLoading()
                .doOnTerminate {
                    // Clears the pending marker on completion or on error.
                    pendingRemovals.remove(product.productId)
                }
                .subscribeCompletable()
            // The entry is put right after subscribing, long before the delay ends and
            // doOnTerminate takes it out.
            pendingRemovals[productId] = disposable

        } else {
            // No delay and no pendingRemovals entry on this path.
            productsRepository.removeProduct(product, AnalyticsScreen.Favourites, null)
                .withCompletableLoading()
                .subscribeCompletable()
        }
    }

    fun addVariantToCart(variant: ProductVariantData, item: FavouriteProductItem) {
        val product = item.product
        val size = variant.size
        analytics.trackEventWithParams(
            AnalyticsEvent.ProductSizeSelected,
            product.toAnalyticsMap() + (SizeSelectedParam to size)
        )
        // doOnSubscribe puts the spinner on the row, an error takes it off, and success logs the
        // cart line and updates the view.
        variantsRepository.addToCart(variant.id)
            .applySingleSchedulers()
            .doOnSubscribe { replaceItem(item) }
            .doOnError { revertItem(item) }
            .doOnSuccess { cart ->
                val cartItem = cart.items.firstOrNull {
                    // Size is compared case-insensitively, so a cart line with size "m" matches a
                    // requested "M"; with no match the event is sent with null attributes.
                    it.product.productSlug == product.productSlug && it.size.name.equals(size, ignoreCase = true)
                }
                analytics.trackEventWithParams(
                    AnalyticsEvent.ProductVariantAddedToCart,
                    cartItem?.buildItemAttributes()?.toMutableMap()?.apply {
                        // A null cart summary leaves the count and value entries null.
                        this[CartIdParam] = cart.cartId
                        this[CartTotalProductsParam] = cart.summary?.productCount
                        this[CartValueParam] = cart.summary?.totalAmount
                    }
                )

                viewState.showEmpty()

                // With no attached view, the product is removed from favourites at once through
                // the non-delayed path.
                if (attachedViews.isNotEmpty()) {
                    viewState.showItemUpdated(item)
                } else {
                    toggleFavourite(item.product, false)
                }
            }
            .subscribeSingle()
    }

    /**
     * A productId absent from items (index -1) leaves the list as it is and skips the redraw.
     */
    fun replaceItem(item: FavouriteProductItem) {
        viewState.hideLoading()
        items.indexOfFirst { it is FavouriteProductItem && it.product.productId == item.product.productId }
            .takeIf { it != -1 }
            ?.let {
                items[it] = item.copy(showAddToCartProgress = true)
                showItemsAndScroll()
            }
    }

    /**
     * Same lookup as replaceItem, but the copy drops the spinner; onProductRequestFinished also
     * calls this.
     */
    fun revertItem(item: FavouriteProductItem) {
        viewState.showEmpty()
        items.indexOfFirst { it is FavouriteProductItem && it.product.productId == item.product.productId }
            .takeIf { it != -1 }
            ?.let {
                items[it] = item.copy(showAddToCartProgress = false)
                showItemsAndScroll()
            }
    }

    /**
     * isAddToCart is stored as the row's showReAdd flag; the list is redrawn even when no row
     * matches.
     */
    fun updateFavouriteState(productId: String, isAddToCart: Boolean) {
        items.indexOfFirst { it is FavouriteProductItem && it.product.productId == productId }.takeIf { it != -1 }
            ?.let {
                val productItem = items[it] as FavouriteProductItem
                items[it] = productItem
                    .copy(showReAdd = isAddToCart)
            }

        showItemsAndScroll()
    }

    fun trackProductsViewed(products: ArrayList<ProductShortData>, page: Int?, total: Int?) {
        // Only a paged load sends offset, total and a fixed per-load count of 100, e.g. page 2 of
        // 250 gives offset 2, total 250, per load 100.
        val params = if (page != null) {
            @Suppress("RemoveExplicitTypeArguments")
            arrayOf<Pair<AnalyticsParam, Any?>>(
                AnalyticsParam.OffsetParam to page,
                AnalyticsParam.NumItemsTotalListParam to total,
                AnalyticsParam.NumItemsPerLoadParam to 100
            )
        } else {
            emptyArray()
        }
        analytics.trackEventWithParams(
            AnalyticsEvent.FavouritesProductsViewed,
            mapOf<AnalyticsParam, Any?>(
                *params,
                AnalyticsParam.ProductsParam to products.map { product ->
                    product.toAnalyticsMap().map { (key, value) -> key.analyticsName to value }.toMap()
                },
                AnalyticsParam.ScreenNameParam to AnalyticsScreen.Favourites.analyticsName
            )
        )
        // A second, list-viewed event goes out with a fixed list id and type and the number of
        // products in this batch.
        analytics.trackProductListViewed(products, mapOf(
            ListIdParam to "Favourited Products",
            ListTypeParam to "favourited",
            ItemsCountParam to products.size
        ))
    }
}
