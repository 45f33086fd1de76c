package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart

import io.reactivex.rxjava3.functions.Function

class CartCheckoutFunction(
    private val service: CartRepository,
    private val address: Cart.CartAddress?
) : Function<CartResult, Any> {
    /**
     * Sets the billing address on the given cart version, then maps the response through mapCart.
     */
    override fun apply(cart: CartResult): Any = service.api.setBillingAddress(
        SetBillingAddressMutation(
            storeId = service.shop.cartStore().storeKey,
            languageCode = service.language(),
            cartId = cart.id,
            cartVersion = cart.version,
            address = kotlin.jvm.internal.k.a(service.toAddressInput(address)),
            pickupPoints = service.favorites
        )
    ).map(CartRepositoryFunction(service))
}
