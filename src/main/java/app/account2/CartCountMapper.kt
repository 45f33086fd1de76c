/*
 * Sums the quantities of all items in a cart and passes the total to clearCartItem, which
 * publishes it as the cart count. Quantities 2 and 3 give 5, and an empty cart gives 0.
 */
package app.account2

import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class CartCountMapper(
    private val accountRepository: AccountRepositoryImpl,
) : Function<Cart, Completable> {
    override fun apply(cart: Cart): Completable {
        val count = cart.items.sumOf { it.quantity }
        return accountRepository.clearCartItem(count)
    }
}
