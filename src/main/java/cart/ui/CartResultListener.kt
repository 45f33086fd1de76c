/*
 * A navigation result listener that clears the presenter's pending-result flag on any result,
 * without looking at the result's value.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter

class CartResultListener(
    private val presenter: CartPresenter
) : com.github.terrakok.cicerone.ResultListener {
    override fun onResult(result: Any) {
        presenter.setResultPending(false)
    }

}
