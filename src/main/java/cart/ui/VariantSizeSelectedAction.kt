/*
 * A size-variant callback bound to one cart product. It forwards each selected variant, together
 * with that product, to the presenter's onVariantSelected.
 */
package cart.ui

import app.home2.ProductVariantData
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.remote.ProductShortData

class VariantSizeSelectedAction(
    private val presenter: CartPresenter,
    private val product: ProductShortData
) : (ProductVariantData) -> Unit {
    override fun invoke(sizeVariant: ProductVariantData) {
        presenter.onVariantSelected(sizeVariant, product)
    }
}
