package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

/**
 * Maps a cart result with no second argument to mapCart.
 */
class CartResponseMapper(
    val repository: CartRepository
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return repository.mapCart(t as CartResult, null)
    }
}
