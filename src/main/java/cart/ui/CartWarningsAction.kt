/*
 * Resolves a batch of cart warnings as a deferred action on the cart fragment's presenter.
 */
package cart.ui

import app.logging.AppLogger
import cart.CartSummaryRefreshFunction
import cart.ApplyMinimumOrderFallbackFunction
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.functions.Consumer

class CartWarningsAction(
    private val fragment: CartFragment,
    private val warnings: List<Cart.Warning>,
) : () -> Unit {
    /**
     * An empty warnings list does nothing. Otherwise the repository resolves the warnings, then
     * the cart summary is refreshed, then the minimum order fallback is applied, each step chained
     * through flatMap. Upstream errors are logged and turned into plain completion. The chain is
     * bound to the presenter's lifecycle, and success is reported through WarningsNotifier with
     * the same warnings.
     */
    override fun invoke() {
        with(fragment.presenter) {
            if (warnings.isNotEmpty()) {
                interactor.repository
                    .resolveCartWarnings(*warnings.toTypedArray())
                    .flatMap(CartSummaryRefreshFunction(interactor))
                    .flatMap(ApplyMinimumOrderFallbackFunction(interactor))
                    .doOnError(Consumer { AppLogger.instance.logError(it) })
                    .onErrorComplete()
                    .bindLifecycle()
                    .subscribe(
                        BasePresenter.ConsumerWrapper(
                            WarningsNotifier(warnings, this)
                        ),
                        BasePresenter.ConsumerWrapper(CartPresenter.ErrorHandler(this))
                    )
            }
        }
    }
}
