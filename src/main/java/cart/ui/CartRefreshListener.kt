/*
 * Reacts to a navigation result by reloading the cart.
 */
package cart.ui

import com.github.terrakok.cicerone.ResultListener
import com.dratero.shop.cart.presentation.cart.CartPresenter

class CartRefreshListener(private val presenter: CartPresenter) : ResultListener {
    /**
     * The result value is ignored: any result sets the refresh flag on the presenter and then
     * calls refreshCart.
     */
    override fun onResult(it: Any) {
        presenter.shouldRefresh = true
        presenter.refreshCart()
    }
}
