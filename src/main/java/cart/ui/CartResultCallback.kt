/*
 * Reloads the cart through the presenter whenever a navigation result arrives; the result value
 * itself is ignored.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.github.terrakok.cicerone.ResultListener

class CartResultCallback(val presenter: CartPresenter) : ResultListener {

    override fun onResult(it: Any) {
        presenter.reloadCart(true)
    }
}
