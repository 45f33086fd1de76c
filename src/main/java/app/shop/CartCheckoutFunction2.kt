/*
 * Rx mapper that turns a CartResult into a local Cart through repository.processCart, with null as
 * the second argument.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartCheckoutFunction2(
    val repository: CartRepository
) : Function<CartResult, Cart> {
    override fun apply(cart: CartResult): Cart = repository.processCart(cart, null)
}
