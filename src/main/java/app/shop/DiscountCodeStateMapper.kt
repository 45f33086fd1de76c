/*
 * Once a discount code result arrives, reloads the cart and hands it to DiscountCodeApplyFunction
 * with the cart id and that result.
 */
package app.shop

import app.graphql.AddDiscountCodeToCartMutation
import io.reactivex.rxjava3.core.Single
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.functions.Function

class DiscountCodeStateMapper(
    val repository: CartRepository,
    val cartId: String
) : Function<AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult, Single<Cart>> {
    override fun apply(discountCodeState: AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult): Single<Cart> =
        repository.getCart()
            .flatMap(DiscountCodeApplyFunction(repository, cartId, discountCodeState))
}
