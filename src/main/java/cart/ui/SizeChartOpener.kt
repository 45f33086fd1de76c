/*
 * Opens the size chart for a cart product. The size selection sheet is closed first, then
 * navigation goes to the chart for the given shop type and the product's brand.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.ProductShortData

class SizeChartOpener(
    private val fragment: CartFragment,
    private val product: ProductShortData,
    private val shopType: GenderType
) : () -> Unit {
    override fun invoke() {
        fragment.presenter.apply {
            viewState.closeSizeSelection()
            val brandId = product.brandId
            // Without a brand id no chart can be requested, so only a log line with the product
            // and shop type code is written, and the selection stays closed.
            if (brandId != null) {
                navigator.openSizeChart(shopType, brandId)
            } else {
                hp.a_2.a.c("Can't open sizeChart because brandId=null, product=$product, shopType=${shopType.code}")
            }
        }
    }
}
