package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

class CartCheckoutFunction2(
    val repository: CartRepository
) : Function<CartResult, Any> {
    /**
     * Passes null as the second argument, so only the cart is processed.
     */
    override fun apply(cart: CartResult): Any = repository.processCart(cart, null)
}
