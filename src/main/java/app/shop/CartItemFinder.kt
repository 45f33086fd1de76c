/*
 * Lowers the quantity of the line item with the given id by one, then maps the changed cart to a
 * local Cart.
 */
package app.shop

import app.cart2.CartResult
import app.cart.ChangeCartItemMutation as CartItemChangeMutation
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CartItemFinder(
    val repository: CartRepository,
    val id: String
) : Function<CartResult, Single<Cart>> {
    override fun apply(cart: CartResult): Single<Cart> {
        // single throws if no line item has this id, and also if more than one does.
        val lineItem = cart.lineItems.single { it.fragments.itemDetail.id == id }
        // Sends cart.version with the change; a quantity of 3 is sent as 2, and a quantity of 1 as
        // 0.
        return repository.cartApi.changeCartItem(
            mutation = CartItemChangeMutation(
                storeKey = repository.storeKey,
                language = repository.getLanguage(),
                cartId = cart.id,
                cartVersion = cart.version,
                lineItemId = lineItem.fragments.itemDetail.id,
                quantity = lineItem.fragments.itemDetail.quantity - 1L, // lowering quantity by one
                variantAttributes = repository.variantAttributes
            )
        ).map(
            CartCheckoutFunction2(repository)
        )
    }
}
