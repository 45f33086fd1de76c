package app.shop

import app.cart2.CartResult
import io.reactivex.rxjava3.functions.Function

internal class CartItemLookup(private val service : CartRepository, private val lineItemId : String) : Function<CartResult, Any?>
{
    /**
     * Matches lineItemId against the nested variant id; the first match is updated in place.
     */
    override fun apply(cart: CartResult): Any? = cart.lineItems.firstOrNull {
        it.fragments.itemDetail.variant?.fragments?.itemDetail?.id == lineItemId
    }?.let {
        service.update(it, cart)
    } ?: service.api.addItem(
        AddCartItemMutation(
            storeId = service.shop.cartStore().storeKey,
            cartLine = service.cartLine(),
            cartId = cart.id,
            cartVersion = cart.version,
            sku = lineItemId,
            favorites = service.favorites
        )
    )
}
