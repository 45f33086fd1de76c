package app.shop

import app.cart2.CartResult
import app.requests.CartItemChangeMutation
import io.reactivex.rxjava3.functions.Function

class CartItemFinder<T, R>(
    val repository: CartRepository,
    val id: String
) : Function<CartResult, Any> {
    override fun apply(cart: CartResult): Any {
        // single throws when no line item, or more than one, has this id, so no change is sent for
        // a missing or ambiguous match.
        val lineItem = cart.lineItems.single { it.details.fields.id == id }
        return repository.cartApi.changeCartItem(
            mutation = CartItemChangeMutation(
                storeId = repository.storeProvider.currentStore().id,
                language = repository.getLanguage(),
                cartId = cart.id,
                version = cart.version,
                productVariantId = lineItem.details.fields.id,
                quantity = lineItem.details.fields.quantity - 1L, // lowering quantity by one
                offers = repository.offers
            )
        ).j(
            CartCheckoutFunction2(repository)
        )
    }
}
