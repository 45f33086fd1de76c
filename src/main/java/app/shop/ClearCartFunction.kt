package app.shop

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The cart as the server holds it, in its local form: the step of CartService.clearCart(), which
 * the bag (CartInteractor.loadCart) and the payment result load the user's cart through.
 */
class ClearCartFunction(private val repository: CartRepository) : Function<CartResult, Single<Cart>> {

    override fun apply(cart: CartResult): Single<Cart> = Single.just(repository.toCart(cart, null))
}
