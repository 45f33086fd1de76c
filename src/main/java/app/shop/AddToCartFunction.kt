/*
 * Builds the request that applies a discount code to a cart. The cart's id and version come from
 * the upstream result, and the code is the one fixed at construction.
 */
package app.shop

import app.graphql.AddDiscountCodeToCartMutation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class AddToCartFunction(
    private val repository: CartRepository,
    private val code: String
) : Function<CartResult, Single<AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult>> {
    override fun apply(cart: CartResult) =
        repository.apiClient.addDiscountCodeToCart(
            AddDiscountCodeToCartMutation(
                cart.id,
                cart.version.toInt(),
                code
            )
        )
}
