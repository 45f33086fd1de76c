/*
 * Handles errors from a cart action on one product.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.core.model.remote.ProductShortData

class CartErrorHandler(private val presenter: CartPresenter, private val product: ProductShortData) :
    (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // An out-of-stock failure first marks that product through the presenter. The general
        // handler below still runs for every error, this one included.
        if (error is ProductOutOfStockException) {
            presenter.handleOutOfStock(product)
        }
        CartPresenter.ErrorHandler(presenter).invoke(error)
    }
}
