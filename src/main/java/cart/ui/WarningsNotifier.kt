/*
 * Ignores the cart it receives and dismisses each captured warning by id through the presenter,
 * reading warningTarget again for each warning.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.local.Cart

internal class WarningsNotifier(
    private val warnings: List<Cart.Warning>,
    private val presenter: CartPresenter
) : (Cart) -> Unit {
    override fun invoke(cart: Cart) {
        warnings.forEach { warning -> presenter.dismissWarning(warning.id, presenter.warningTarget) }
    }
}
