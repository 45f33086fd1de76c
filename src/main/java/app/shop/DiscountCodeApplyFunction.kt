package app.shop

import app.cart.input.DiscountState
import app.graphql.AddDiscountCodeToCartMutation
import com.dratero.shop.core.exceptions.DiscountCodeExpiredException
import com.dratero.shop.core.exceptions.DiscountCodeInvalidException
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Ends adding a discount code: a code that matches the cart gives the mapped cart; any other
 * state removes the code from the cart again and fails, an inactive code as expired, the rest as
 * invalid.
 */
class DiscountCodeApplyFunction(
    private val repository: CartRepository,
    private val code: String,
    private val result: AddDiscountCodeToCartMutation.AddDiscountCodeToCartResult
) : Function<CartResult, Single<Cart>> {

    override fun apply(cart: CartResult): Single<Cart> {
        if (result.state == DiscountState.MATCHESCART) return Single.just(repository.toCart(cart, null))
        val error = if (result.state == DiscountState.NOTACTIVE) {
            DiscountCodeExpiredException("Discount code $code is not active")
        } else {
            DiscountCodeInvalidException("Discount code $code does not apply to the cart")
        }
        return repository.removeDiscountCodes(code).flatMap { Single.error<Cart>(error) }
    }
}
