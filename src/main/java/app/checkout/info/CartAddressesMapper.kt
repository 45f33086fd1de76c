/*
 * Turns a cart into a Single that resolves its shipping and billing addresses from the presenter's
 * current form fields and the cart's saved addresses, then hands both results to a
 * CartMutationAdapter built with the cart.
 */
package app.checkout.info

import app.shop.CartMutationAdapter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.kotlin.Singles

internal class CartAddressesMapper(
    private val presenter: CheckoutUserInfoPresenter
) : Function<Cart, Any> {
    override fun apply(cart: Cart): Any {
        val shippingFormFields = presenter.shippingFormFields
        val billingFormFields = presenter.billingFormFields
        val shippingAddress =
            presenter.resolveAddressSingle(shippingFormFields, cart.shippingAddress, isShipping = true)
        val billingAddress =
            presenter.resolveAddressSingle(billingFormFields, cart.billingAddress, isShipping = false)
        // Singles.zip emits only after both address Singles succeed, and fails if either one
        // fails.
        return Singles.zip(shippingAddress, billingAddress)
            .map(CartMutationAdapter(cart, 3))
    }
}
