/*
 * Forwards a tap like CheckoutAddAction does, with one difference: it passes true as the third
 * argument of onProductClicked.
 */
package app.checkout

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.core.model.remote.ProductShortData

class CheckoutAddAllAction(
    val dialog: CheckoutDialog
) : (ProductShortData, Int) -> Unit {

    override fun invoke(product: ProductShortData, position: Int) {
        dialog.presenter.onProductClicked(product, position, true)
    }
}
