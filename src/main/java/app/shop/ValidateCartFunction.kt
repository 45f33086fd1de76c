/*
 * Adapts the repository's cart validation to an Rx mapping step, passing null as its second
 * argument.
 */
package app.shop

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

internal class ValidateCartFunction(private val owner: CartRepository) :
    Function<CartResult, Cart> {
    override fun apply(cart: CartResult): Cart {
        return owner.validateCart(cart, null)
    }
}
