package util

import app.repository.CartService
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Stores a cart that the server returned through the cart service, so local state mirrors it;
 * [kind] numbers the caller's step (3: after a quantity change) and does not change the saving.
 */
class CartServiceFunction(
    private val service: CartService,
    private val kind: Int
) : Function<Cart, Single<Cart>> {

    override fun apply(cart: Cart): Single<Cart> = service.saveCart(cart)
}
