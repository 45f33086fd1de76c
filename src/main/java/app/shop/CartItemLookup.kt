/*
 * Updates or adds a cart line as an RxJava step: it passes the first line item whose variant sku
 * equals lineItemId to service.update, and otherwise sends AddCartItemMutation with lineItemId as
 * the sku.
 */
package app.shop

import app.cart2.CartResult
import app.cart.AddCartItemMutation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CartItemLookup(private val service : CartRepository, private val lineItemId : String) : Function<CartResult, Single<CartResult>>
{
    /**
     * Line items with a null variant or variantDetail can never match here.
     */
    override fun apply(cart: CartResult): Single<CartResult> = cart.lineItems.firstOrNull {
        it.fragments.itemDetail.variant?.fragments?.variantDetail?.sku == lineItemId
    }?.let {
        service.update(it, cart)
    } ?: service.api.addCartItem(
        AddCartItemMutation(
            storeKey = service.storeKey,
            language = service.currentLanguage(),
            cartId = cart.id,
            cartVersion = cart.version,
            sku = lineItemId,
            variantAttributes = service.variantAttributes
        )
    )
}
