/*
 * Sets the cart's billing address as an RxJava step: given a CartResult, it sends
 * SetBillingAddressMutation through the repository's api, then maps the returned CartResult to a
 * local Cart with CartRepositoryFunction.
 */
package app.shop

import app.cart2.CartResult
import app.cart.SetBillingAddressMutation
import com.apollographql.apollo.api.Input
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.functions.Function

class CartCheckoutFunction(
    private val service: CartRepository,
    private val address: Cart.CartAddress?
) : Function<CartResult, Single<Cart>> {
    /**
     * cartId and cartVersion come from the incoming CartResult; Input.optional leaves
     * billingAddress undefined when toAddressInput returns null.
     */
    override fun apply(cart: CartResult): Single<Cart> = service.api.setBillingAddress(
        SetBillingAddressMutation(
            storeKey = service.storeKey,
            language = service.language(),
            cartId = cart.id,
            cartVersion = cart.version,
            billingAddress = Input.optional(service.toAddressInput(address)),
            variantAttributes = service.variantAttributes
        )
    ).map(CartRepositoryFunction(service))
}
