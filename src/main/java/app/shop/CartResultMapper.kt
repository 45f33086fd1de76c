/*
 * Wraps CartRepository.mapCart as an RxJava Function that turns a CartResult into a Cart, with
 * null as the second argument.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartResultMapper(private val service: CartRepository) : Function<CartResult, Cart> {
    override fun apply(cartResult: CartResult) = service.mapCart(cartResult, null)
}
