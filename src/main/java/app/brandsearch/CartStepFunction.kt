package app.brandsearch

import cart.CartInteractor
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Stores a cart that a step of the cart chain has changed, and goes on with the stored cart.
 * [kind] names the step (7 after the summary message, 2 after the minimum order); both store alike.
 */
class CartStepFunction(private val interactor: CartInteractor, private val kind: Int) : Function<Cart, Single<Cart>> {
    override fun apply(cart: Cart): Single<Cart> = interactor.cartRepository.saveCart(cart)
}

/** The same step under the name that the minimum-order step uses. */
typealias CartUpdateFunction = CartStepFunction
