/*
 * Declares the cart operations that other features call. It answers the deep-link callbacks of
 * CartAction by forwarding each one to a matching cart operation.
 */
package cartapi

import app.feature.CartAction
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The cart feature's service for other features: opens the cart and payment screens and reads and
 * changes the cart. Deep links reach it as a [CartAction].
 */
interface CartService : CartAction {
    fun openCart(openOrderListOnBack: Boolean)
    fun openUrl(url: String)
    fun openPaymentStep(paymentId: String, step: String)
    fun observeCart(): Observable<Cart>
    fun loadCart(): Single<Cart>
    fun fetchCart(): Single<Cart>
    fun saveAddress(addressUI: Cart.CartAddress?): Single<Cart>
    fun updateAddresses(
        billingAddress: Cart.CartAddress?,
        shippingAddress: Cart.CartAddress?,
        billingAddressCustomFieldId: String?,
        shippingAddressCustomFieldId: String?
    ): Single<Cart>
    fun updateAddress(address: Cart.CartAddress?): Single<Cart>
    fun setPickupLocation(pickupLocationCode: String?, id: String?): Single<Cart>
    fun resetCustomField(customFieldId: String?): Single<Cart>
    fun setCustomField(value: String?, customFieldId: String?): Single<Cart>
    fun updateShippingAddress(shippingAddress: Cart.CartAddress?, shippingAddressCustomFieldId: String?): Single<Cart>
    fun addToCart(variantId: String): Single<Cart>
    fun openPayment(showOnlyGooglePayButton: Boolean)
    fun releaseComponent()

    /**
     * The visibility flag becomes openCart's openOrderListOnBack argument; openCart is called for
     * false too.
     */
    override fun setCartVisible(visible: Boolean) = openCart(visible)

    /**
     * The checkout path is opened as a URL, unchanged.
     */
    override fun openCheckout(checkoutPath: String) = openUrl(checkoutPath)

    /**
     * Like setCartVisible, this opens the cart with the flag as openOrderListOnBack, so both
     * callbacks lead to the same call.
     */
    override fun injectToContent(inject: Boolean) = openCart(inject)

    /**
     * Forwards the payment id and step, in the same order, to openPaymentStep.
     */
    override fun paymentCompleted(paymentId: String, step: String) = openPaymentStep(paymentId, step)
}
