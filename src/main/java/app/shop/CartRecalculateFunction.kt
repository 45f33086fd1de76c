package app.shop

import app.cart.RecalculateCartMutation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Has the cart service recalculate the cart's prices and discounts after a change. */
class CartRecalculateFunction(private val repository: CartRepository) : Function<CartResult, Single<CartResult>> {

    override fun apply(cart: CartResult): Single<CartResult> = with(repository) {
        cartApi.recalculateCart(RecalculateCartMutation(storeKey, currentLanguage(), cart.id, cart.version, variantAttributes))
    }
}
