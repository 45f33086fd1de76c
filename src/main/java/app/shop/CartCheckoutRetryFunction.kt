package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

class CartCheckoutRetryFunction(
    val repository: CartRepository
) : Function<CartResult, Any> {
    /**
     * Makes the same call as CartCheckoutFunction2, with null as the second argument.
     */
    override fun apply(cart: CartResult): Any = repository.processCart(cart, null)
}
