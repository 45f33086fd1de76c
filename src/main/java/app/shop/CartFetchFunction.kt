/*
 * Converts a fetched cart result into a Cart through the repository, passing no cart parameters.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class CartFetchFunction(private val cartRepository: CartRepository) : Function<CartResult, Cart> {

    override fun apply(cartResult: CartResult): Cart = cartRepository.toCart(cartResult, null)
}
