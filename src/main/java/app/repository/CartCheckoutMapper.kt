package app.repository

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CartCheckoutMapper(
    private val repository: CartService2
) : Function<Cart, Single<Cart>> {
    /**
     * Stores the cart through the service and gives the stored cart.
     */
    override fun apply(cart: Cart): Single<Cart> {
        return repository.saveCart(cart)
    }
}
