package app.shop

import app.cart.DeleteCartItemMutation
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Removes every line item of the cart, one after another (each removal needs the cart version
 * that the previous one returned), and maps the emptied cart.
 */
class ClearCartFunction(private val repository: CartRepository) : Function<CartResult, Single<Cart>> {

    override fun apply(cart: CartResult): Single<Cart> {
        val lineItemIds = cart.lineItems.map { it.fragments.itemDetail.id }
        var result: Single<CartResult> = Single.just(cart)
        lineItemIds.forEach { lineItemId ->
            result = result.flatMap { current ->
                with(repository) {
                    cartApi.deleteCartItem(
                        DeleteCartItemMutation(storeKey, currentLanguage(), current.id, current.version, lineItemId, variantAttributes)
                    )
                }
            }
        }
        return result.map { repository.toCart(it, null) }
    }
}
