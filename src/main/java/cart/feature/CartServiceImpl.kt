/*
 * Implements the cart service by sending screens to the global router and passing cart reads and
 * writes to a CartInteractor. Each data method fetches the interactor again through
 * getCartComponent, which builds the shared cart component on first use. releaseComponent drops
 * that component, so the next call rebuilds it with the current user.
 */
package cart.feature

import android.content.Context

import com.dratero.shop.core.model.local.Cart

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import app.navigation4.RootRouter
import app.navigation4.ScreenRouter
import app.bridge.CartProvider
import cart.CartInteractor
import screen.factory.CartFragmentScreen
import screen.factory.FragmentScreenHolder
import screen.factory.FragmentScreenHolderWrapper
import screen.factory.FragmentScreenWrapper
import screen.factory.PaymentFragmentFactory
import screen.factory.PaymentStepFragmentFactory

import cart.feature.UrlFragmentFactory

import cartapi.CartService

class CartServiceImpl(
    val globalRouter: ScreenRouter,
    val mainRouter: RootRouter,
    val context: Context
) : CartService {

    override fun openCart(openOrderListOnBack: Boolean) {
        // Opens the cart's container over the main screen, as the toolbar's cart button does: a
        // back-to on the tabs' router found no cart screen in the tab and only popped to its root.
        openPayment(openOrderListOnBack)

        // The scroll result goes to the main router only after the payment screen has been pushed
        // on the global router, and only when openOrderListOnBack is true.
        if (openOrderListOnBack) {
            mainRouter.sendResult(true, "CART_SCROLL_TO_BOTTOM_RESULT")
        }
    }

    override fun openUrl(url: String) {
        globalRouter.navigateTo(FragmentScreenHolder(UrlFragmentFactory(url), 0))
    }

    override fun openPaymentStep(paymentId: String, step: String) {
        globalRouter.navigateTo(FragmentScreenHolderWrapper(PaymentStepFragmentFactory(paymentId, step), 0))
    }

    /**
     * distinctUntilChanged drops an emission equal to the one before it, so subscribers see each
     * cart state once per change.
     */
    override fun observeCart(): Observable<Cart> {
        return getCartComponent().cartRepository.observeCart()
            .distinctUntilChanged()
    }

    override fun loadCart(): Single<Cart> {
        return getCartComponent().loadCart()
    }

    override fun fetchCart(): Single<Cart> {
        return getCartComponent().cartRepository.getCart()
    }

    override fun saveAddress(addressUI: Cart.CartAddress?): Single<Cart> {
        return getCartComponent().cartRepository.setBillingAddress(addressUI)
    }

    override fun updateAddresses(
        billingAddress: Cart.CartAddress?,
        shippingAddress: Cart.CartAddress?,
        billingAddressCustomFieldId: String?,
        shippingAddressCustomFieldId: String?
    ): Single<Cart> {
        return getCartComponent().cartRepository.setAddresses(
            billingAddress,
            shippingAddress,
            billingAddressCustomFieldId,
            shippingAddressCustomFieldId
        )
    }

    override fun updateAddress(address: Cart.CartAddress?): Single<Cart> {
        return getCartComponent().cartRepository.updateAddress(address)
    }

    /**
     * Passes both values unchanged to the repository's addItem and returns the cart it emits.
     */
    override fun setPickupLocation(pickupLocationCode: String?, id: String?): Single<Cart> {
        return getCartComponent().cartRepository.addItem(pickupLocationCode, id)
    }

    override fun resetCustomField(customFieldId: String?): Single<Cart> {
        return getCartComponent().cartRepository.setPaymentMethod(customFieldId)
    }

    /**
     * Passes the value and id unchanged to the repository's updateItemQuantity.
     */
    override fun setCustomField(value: String?, customFieldId: String?): Single<Cart> {
        return getCartComponent().cartRepository.updateItemQuantity(value, customFieldId)
    }

    override fun updateShippingAddress(shippingAddress: Cart.CartAddress?, shippingAddressCustomFieldId: String?): Single<Cart> {
        return getCartComponent().cartRepository.setShippingAddress(shippingAddress, shippingAddressCustomFieldId)
    }

    override fun addToCart(variantId: String): Single<Cart> {
        return getCartComponent().addVariantToCart(variantId)
    }

    override fun openPayment(showOnlyGooglePayButton: Boolean) {
        globalRouter.navigateTo(FragmentScreenWrapper(PaymentFragmentFactory(showOnlyGooglePayButton), 0))
    }

    /**
     * Only the provider's reference is cleared, so callers that still hold the old component keep
     * using it.
     */
    override fun releaseComponent() {
        CartComponentApi.CartComponentProvider.instance = null
    }

    /**
     * Throws ClassCastException if context isn't a CartProvider or the component isn't a
     * CartComponentImpl, and NullPointerException if getCart returns null. The getCart value only
     * matters when the component is first built.
     */
    fun getCartComponent(): CartInteractor =
        (CartComponentApi.CartComponentProvider
            .getComponent((context as CartProvider).getCart()!!) as CartComponentImpl)
            .cartInteractor()
}
