/*
 * Forwards a tap on a checkout list product to the dialog's presenter, passing the product, its
 * position and false.
 */
package app.checkout

import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.core.model.remote.ProductShortData

class CheckoutAddAction(
    val dialog: CheckoutDialog
) : (ProductShortData, Int) -> Unit {

      override fun invoke(product: ProductShortData, position: Int) {
          dialog.presenter.onProductClicked(product, position, false)
      }
}
