package app.shop

import com.dratero.shop.core.exceptions.ProductOutOfStockException
import io.reactivex.rxjava3.functions.Consumer

/**
 * Fails the chain when the cart's line item of variant [variationId] is not in stock, or when
 * its quantity is more than the stock that is left. A cart without that item passes.
 */
class CartStockChecker(
    private val repository: CartRepository,
    private val variationId: String
) : Consumer<CartResult> {

    override fun accept(cart: CartResult) {
        val detail = cart.lineItems.map { it.fragments.itemDetail }
            .firstOrNull { it.variant?.fragments?.variantDetail?.sku == variationId } ?: return
        val availability = detail.variant?.fragments?.variantDetail?.availability?.channels?.results
            ?.firstOrNull()?.availability ?: return
        val available = availability.availableQuantity
        if (!availability.isOnStock || (available != null && detail.quantity > available)) {
            throw ProductOutOfStockException(
                repository.resources.getString(com.dratero.shop.R.string.out_of_stock_error)
            )
        }
    }
}
