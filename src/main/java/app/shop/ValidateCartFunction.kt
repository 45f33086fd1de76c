package app.shop

import io.reactivex.rxjava3.functions.Function

/**
 * Validates the cart returned by a mutation, passing null as the second argument.
 */
internal class ValidateCartFunction(private val owner: CartRepository) :
    Function<CartResult, Any> {
    override fun apply(cart: CartResult): Any {
        return owner.validateCart(cart, null)
    }
}
