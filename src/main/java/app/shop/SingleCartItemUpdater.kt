/*
 * Finds the cart line for one product, raises its quantity through CartRepository and maps the
 * updated result back to a Cart.
 */
package app.shop

import app.cart2.CartResult
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SingleCartItemUpdater(
    val repository: CartRepository,
    val productId: String
) : Function<CartResult, Single<Cart>> {

    override fun apply(t: CartResult): Single<Cart> {
        val cart: CartResult = t as CartResult
        // single throws when no line, or more than one line, has this product id.
        val element = cart.lineItems.single { it.fragments.itemDetail.productId == productId }
        return CartRepository.increaseQuantity(repository, element, cart).map(CartResponseMapper(repository))
    }
}
