/*
 * Keeps a per-user cart in local storage in step with a remote cart. Most change methods fetch the
 * remote cart with remoteApi.fetchCart, run one step object over it through flatMap, and end in
 * saveCart. saveCart stamps the current user's id on the cart, reports the total item quantity to
 * sessionProvider and stores the cart through localStore. getCart and observeCart read the stored
 * cart and create one on first use. ignoreWarnings drops chosen warnings by first removing
 * matching coupons remotely, then saving the cart without them.
 */
package app.repository

import com.hightouch.analytics.Analytics
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.shop.CartRecalculateFunction
import storage.CartStorageFunction
import app.dispatch3.CartWarnings
import app.di.SharedStateHolder
import util.CartServiceFunction
import app.shop.ShippingRequestFunction
import app.shop.ClearCartFunction
import app.shop.CartRepository
import app.shop.CartResult
import app.shop.CartStorage
import app.shop.SingleCartItemUpdater
import app.shop.CartCheckoutFunction
import app.shop.CheckoutSubmitter
import app.shop.NewCartCallable
import app.shop.CartSyncFunction
import app.shop.CartStockChecker
import app.shop.CartTotalsMapper
import app.shop.AddToCartFunction
import app.shop.CheckoutRequestFunction
import app.shop.ErrorMapper
import app.shop.DiscountCodeStateMapper
import app.shop.CheckoutStepFunction
import app.shop.CartItemFinder
import app.shop.CartItemLookup
import app.shop.CartAddressFunction
import app.shop.CartRequestFunction

/**
 * Serves CartService by combining remoteApi for cart changes, localStore for the stored copy and
 * sessionProvider for the current user. The private step classes below hold the per-call arguments
 * of ignoreWarnings.
 */
class CartService2(
    val remoteApi: CartRepository,
    val localStore: CartStorage,
    val sessionProvider: AppComponent
) : CartService {
    /**
     * Removes from the server only those coupon warnings that were passed in and are still on the
     * cart, matched by code.
     */
    private class WarningCouponRemover(
        private val warnings: Array<out Cart.Warning>,
        private val service: CartService2
    ) : Function<Cart, Single<Cart>> {
        override fun apply(cart: Cart): Single<Cart> {
            // Example: passed warnings with codes A (coupon) and B (not coupon) give filterW [A].
            // A cart carrying coupon warnings A and C then yields warningsMatches [A], so only A
            // goes to removeCoupons. If nothing matches, the cart passes through unchanged and no
            // remote call is made.
            val filterW = warnings.filter(CartWarnings.Companion::isCouponWarning).map(Cart.Warning::code)
            val warningsMatches = cart.warnings.filter { CartWarnings.isCouponWarning(it) && filterW.contains(it.code) }.map { it.code }
            return if (warningsMatches.isNotEmpty()) {
                service.remoteApi.removeCoupons(*warningsMatches.toTypedArray())
            } else Single.just(cart)
        }

    }
    /**
     * Takes out of the cart's warning list every element equal to one of the passed warnings,
     * whether coupon or not, then persists through saveCart.
     */
    private class WarningItemRemover(
        private val warnings: Array<out Cart.Warning>,
        private val service: CartService2
    ) : Function<Cart, Single<Cart>> {
        override fun apply(cart: Cart): Single<Cart> {
            // The warning list is copied into a new mutable list and set on a copy of the cart, so
            // the incoming cart's list is not edited. Equality of Cart.Warning decides what is
            // removed.
            val modifiedCart = cart.copy(warnings = cart.warnings.toMutableList().apply { removeAll(warnings.asList()) })
            return service.saveCart(modifiedCart)
        }

    }


    override fun addItems(vararg coupons: String): Single<Cart> {
        // Calls removeCoupons with the given codes and stores the resulting cart, without fetching
        // the cart first.
        return remoteApi.removeCoupons(*coupons).flatMap(this::saveCart)
    }

    override fun addItem(productId: String?, variantId: String?): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(CheckoutRequestFunction(productId, variantId, remoteApi))
                .flatMap(this::saveCart)
    }

    override fun applyCoupon(itemId: String): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(SingleCartItemUpdater(remoteApi, itemId))
                .flatMap(this::saveCart)
    }

    override fun removeCoupon(itemId: String): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(CheckoutStepFunction(0, remoteApi, itemId) as Function<CartResult, Single<Cart>>)
                .flatMap(this::saveCart)
    }

    override fun setAddresses(
        billing: Cart.CartAddress?,
        shipping: Cart.CartAddress?,
        email: String?,
        phone: String?
    ): Single<Cart> {

        // The anonymous id is read when setAddresses is called, not when the returned Single is
        // subscribed, so it reflects the analytics state at call time.
        val anonymousId: String = Analytics.with(SharedStateHolder.component.coreModule().context).analyticsContext.traits().anonymousId()
        return remoteApi.fetchCart()
                .flatMap(CheckoutSubmitter(email, remoteApi, billing, shipping, phone, anonymousId))
                .flatMap(this::saveCart)
    }



    override fun setBillingAddress(address: Cart.CartAddress?): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(CartCheckoutFunction(remoteApi, address))
                .flatMap(this::saveCart)
    }

    override fun updateAddress(address: Cart.CartAddress?): Single<Cart> {
        // Ends with CartCheckoutMapper, given this service, instead of calling saveCart directly.
        return remoteApi.fetchCart().flatMap(CartAddressFunction(remoteApi, address)).flatMap(CartCheckoutMapper(this))
    }

    override fun setShippingMethod(itemId: String): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(CartItemFinder(remoteApi, itemId))
                .flatMap(this::saveCart)
    }

    override fun setDeliveryOption(itemId: String): Single<Cart> {
        // onErrorResumeNext sits after the first step, so only errors from fetchCart or
        // AddToCartFunction are handed to ErrorMapper. Failures in DiscountCodeStateMapper or
        // saveCart reach the subscriber as they are.
        return remoteApi.fetchCart()
                .flatMap(AddToCartFunction(remoteApi, itemId))
                .onErrorResumeNext(ErrorMapper)
                .flatMap(DiscountCodeStateMapper(remoteApi, itemId))
                .flatMap(this::saveCart)
    }

    override fun setShippingAddress(address: Cart.CartAddress?, methodId: String?): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(CartRequestFunction(methodId, remoteApi, address))
                .flatMap(this::saveCart)
    }

    override fun setPaymentMethod(paymentId: String?): Single<Cart> {
        return remoteApi.fetchCart().flatMap(CartSyncFunction(0, remoteApi, paymentId) as Function<CartResult, Single<Cart>>).flatMap(this::saveCart)
    }

    override fun getCart(): Single<Cart> {
        // Without a current user the result never completes
        val localeCart = sessionProvider.currentUser.switchIfEmpty(Single.never()).flatMap { user ->
            val userId = user.id
            // When findByLanguage yields nothing for the user id, a new cart for that user is
            // built and stored through CartStorageFunction, and that stored cart is emitted.
            localStore.cartDao.findByLanguage(userId).cast(Cart::class.java).switchIfEmpty(
                Single.fromCallable(NewCartCallable(userId)).flatMap(CartStorageFunction(localStore, 1))
            )
        }
        return localeCart
    }

    override fun observeCart(): Observable<Cart> {
        // Resolving getCart first makes sure a stored cart exists. The stream then follows the
        // store's observeByLanguage for that cart's user id.
        return getCart().flatMapObservable { localStore.cartDao.observeByLanguage(it.userId).toObservable().cast(Cart::class.java) }
    }

    /**
     * Unlike most methods here, the final step is CartServiceFunction built with this service and
     * 3, rather than saveCart.
     */
    override fun updateItemQuantity(itemId: String?, quantity: String?): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(ShippingRequestFunction(itemId, quantity, remoteApi))
                .flatMap(CartServiceFunction(this, 3))
    }

    override fun removeItem(variationId: String): Single<Cart> {
        // Steps run in order: lookup, then CartRecalculateFunction, then CartStockChecker as a
        // doOnSuccess side effect that leaves the cart unchanged, then CartTotalsMapper, and only
        // then saveCart.
        return remoteApi.fetchCart()
                .flatMap(CartItemLookup(remoteApi, variationId))
                .flatMap(CartRecalculateFunction(remoteApi))
                .doOnSuccess(CartStockChecker(remoteApi, variationId))
                .map(CartTotalsMapper(remoteApi))
                .flatMap(this::saveCart)
    }
    /** Drops the locally stored carts; the next getCart() stores a new empty one for the user. */
    override fun clear(): Completable = Completable.fromAction { localStore.cartDao.clear() }

    /**
     * Unlike clear, this changes the remote cart first and then stores the result.
     */
    override fun clearCart(): Single<Cart> {
        return remoteApi.fetchCart()
                .flatMap(ClearCartFunction(remoteApi))
                .flatMap(this::saveCart)
    }



    /**
     * Coupon removal happens before the local filter. The second step receives the cart emitted by
     * the first, which is the removeCoupons result when a coupon matched, so that cart's warnings
     * are filtered and saved.
     */
    override fun ignoreWarnings(vararg warnings: Cart.Warning): Single<Cart> {
        return getCart()
                .flatMap(WarningCouponRemover(warnings, this))
                .flatMap(WarningItemRemover(warnings, this))
    }


    override fun submitOrder(): Completable {
        // Hands localStore.loadCart, the same call saveCart stores with, a new Cart that carries
        // only the current cart's userId. The emitted cart is discarded, and
        // sessionProvider.removeCartItem is not called on this path.
        return getCart()
                .flatMap { cart -> localStore.loadCart(Cart().apply { userId = cart.userId }) }
                .ignoreElement()
    }

    /**
     * Sets userId on the passed cart itself, then waits for sessionProvider.removeCartItem with
     * the summed item quantities to complete before storing. For items with quantities 2 and 3 it
     * passes 5. As in getCart, with no current user the returned Single never emits.
     */
    override fun saveCart(cart: Cart): Single<Cart> {
        return sessionProvider.currentUser.switchIfEmpty(Single.never()).flatMap { user ->
            cart.userId = user.id
            sessionProvider.removeCartItem(cart.items.sumOf { it.quantity }).andThen(localStore.loadCart(cart))
        }
    }
}
