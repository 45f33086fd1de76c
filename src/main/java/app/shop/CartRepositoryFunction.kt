/*
 * Turns a CartResult into a Cart via service.mapCart, passing null as second argument.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartRepositoryFunction(private val service: CartRepository) : Function<CartResult, Cart>
{
    override fun apply(cart: CartResult): Cart = service.mapCart(cart, null)
}
