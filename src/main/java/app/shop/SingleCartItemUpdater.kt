package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

/**
 * Raises the quantity of one product's line in the cart and maps the result.
 */
class SingleCartItemUpdater(
    val repository: CartRepository,
    val productId: String
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val cart: CartResult = t as CartResult
        // single throws if the product has no line or more than one line.
        val element = cart.lineItems.single { it.product.fragments.productItem.id == productId }
        return CartRepository.increaseQuantity(repository, element, cart).j(CartResponseMapper(repository))
    }
}
