/*
 * Wraps the repository's mapCart as an Rx Function, turning a CartResult into a Cart with null as
 * the second argument.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartResponseMapper(
    val repository: CartRepository
) : Function<CartResult, Cart> {

    override fun apply(t: CartResult): Cart {
        return repository.mapCart(t, null)
    }
}
