package app.repository

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

internal class CartCheckoutMapper(
    private val repository: CartService2
) : Function<Cart, Any> {
    /**
     * Returns whatever processCart yields, typed as Any, so callers must know the concrete type.
     */
    override fun apply(cart: Cart): Any {
        return repository.saveCart(cart)
    }
}
