package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter

class CartResultListener(
    private val presenter: CartPresenter
) : v7.j_2 {
    /**
     * Any result clears the pending flag, whatever its value.
     */
    override fun onResult(result: Any) {
        presenter.setResultPending(false)
    }

}
