package app.shop

import app.cart.ChangeCartItemMutation
import com.dratero.shop.core.model.local.Cart
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Sets the quantity of the cart's line item whose variant is [variationId] to [quantity] (a
 * number as text). A cart without that item, or a quantity that is not a number, is returned
 * unchanged.
 */
class ShippingRequestFunction(
    private val variationId: String?,
    private val quantity: String?,
    private val repository: CartRepository
) : Function<CartResult, Single<Cart>> {

    override fun apply(cart: CartResult): Single<Cart> {
        val detail = cart.lineItems.map { it.fragments.itemDetail }
            .firstOrNull { it.variant?.fragments?.variantDetail?.sku == variationId }
        val newQuantity = quantity?.trim()?.toLongOrNull()
        if (detail == null || newQuantity == null) return Single.just(repository.toCart(cart, null))
        return with(repository) {
            cartApi.changeCartItem(
                ChangeCartItemMutation(storeKey, currentLanguage(), cart.id, cart.version, detail.id, newQuantity, variantAttributes)
            ).map { toCart(it, null) }
        }
    }
}
