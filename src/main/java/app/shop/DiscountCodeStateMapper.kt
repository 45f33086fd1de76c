package app.shop

import app.graphql.AddDiscountCodeToCartMutation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DiscountCodeStateMapper<T, R>(
    val repository: CartRepository,
    val cartId: String
) : Function<AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult, Single<*>> {
    /**
     * Fetches the cart first, then hands that cart, the cart id and the discount result together
     * to the apply step.
     */
    override fun apply(discountCodeState: AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult): Single<*> =
        repository.getCart()
            .flatMap(DiscountCodeApplyFunction(repository, cartId, discountCodeState))
}
