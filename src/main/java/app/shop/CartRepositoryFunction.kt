package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

class CartRepositoryFunction(private val service: CartRepository) : Function<CartResult, CartResult>
{
    /**
     * The second argument to mapCart is always null here.
     */
    override fun apply(cart: CartResult): CartResult = service.mapCart(cart, null)
}
