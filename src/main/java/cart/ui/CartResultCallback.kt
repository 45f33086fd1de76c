package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.github.terrakok.cicerone.ResultListener as j_2

class CartResultCallback(val presenter: CartPresenter) : j_2 {

    /**
     * Any result triggers a cart reload; the result value is ignored.
     */
    override fun onResult(it: Any) {
        presenter.reloadCart(true)
    }
}
