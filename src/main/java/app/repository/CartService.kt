/*
 * Declares the cart operations as RxJava types. Reads and mutations return Single<Cart>, which
 * emits the resulting cart, while order submission and dropping the local cart return Completable.
 * observeCart streams the cart as it changes. observeTotalQuantity is the one method with a body,
 * built on observeCart: items with quantities 2 and 3 give 5.
 */
package app.repository

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CartService {
    fun getCart(): Single<Cart>
    fun saveCart(cart: Cart): Single<Cart>
    fun addItem(productId: String?, size: String?): Single<Cart>
    fun addItems(vararg productIds: String): Single<Cart>
    fun removeItem(itemId: String): Single<Cart>
    fun updateItemQuantity(itemId: String?, quantity: String?): Single<Cart>
    fun clearCart(): Single<Cart>
    fun ignoreWarnings(vararg productNums: Cart.Warning): Single<Cart>
    fun observeCart(): Observable<Cart>

    /** The number of items in the cart, counting each item's quantity, on each cart change. */
    fun observeTotalQuantity(): Observable<Int> = observeCart().map { cart -> cart.items.sumOf { it.quantity } }
    fun applyCoupon(coupon: String): Single<Cart>
    fun removeCoupon(coupon: String): Single<Cart>
    fun submitOrder(): Completable
    fun updateAddress(address: Cart.CartAddress?): Single<Cart>
    /**
     * Sets both addresses together with the carrier and delivery option in one call, whereas the
     * setters below each set one part.
     */
    fun setAddresses(
        billingAddress: Cart.CartAddress?,
        shippingAddress: Cart.CartAddress?,
        carrierCode: String?,
        deliveryOptionCode: String?
    ): Single<Cart>
    fun setBillingAddress(address: Cart.CartAddress?): Single<Cart>
    /**
     * Unlike the billing setter, the shipping address is set together with a carrier code.
     */
    fun setShippingAddress(address: Cart.CartAddress?, carrierCode: String?): Single<Cart>
    fun setPaymentMethod(paymentMethod: String?): Single<Cart>
    fun setShippingMethod(shippingMethod: String): Single<Cart>
    fun setDeliveryOption(optionId: String): Single<Cart>

    /** Drops the locally stored cart (a shop language switch), so the next read builds it again. */
    fun clear(): Completable
}
