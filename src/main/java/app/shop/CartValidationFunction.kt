/*
 * Maps a CartResult through service.mapCart with null, returning the result typed as Any.
 */
package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

class CartValidationFunction(private val service: CartRepository) : Function<CartResult, Any> {
    override fun apply(cart: CartResult): Any = service.mapCart(cart, null)
}
