/*
 * Does the same two steps as for a BackEvent entry, but for a CartListDiffResult. The click is
 * tracked with the item and product, and then the product opens at the chosen size-variant index.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.remote.ProductShortData

class CartProductUpdateAction(
    private val fragment: CartFragment
) : (CartListDiffResult, ProductShortData, Int) -> Unit {
    override fun invoke(
        item: CartListDiffResult,
        data: ProductShortData,
        sizeVariantIndex: Int
    ) {
        fragment.presenter.trackProductClick(item, data)
        fragment.presenter.openProduct(data, sizeVariantIndex)
    }
}
