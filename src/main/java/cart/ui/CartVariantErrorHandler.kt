/*
 * An error callback for a cart variant operation on one product.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.exceptions.CartVariantWarningException
import com.dratero.shop.core.model.remote.ProductShortData

class CartVariantErrorHandler(
    private val cartPresenter: CartPresenter,
    private val product: ProductShortData
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // A variant warning first notifies the presenter for this product. The throwable then
        // still goes on to the shared cart error handler below, as every other error does.
        if (throwable is CartVariantWarningException) {
            cartPresenter.onVariantWarning(product)
        }

        CartPresenter.CartErrorHandler(cartPresenter).invoke(throwable)
    }
}
