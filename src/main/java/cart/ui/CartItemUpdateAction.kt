/*
 * Handles a tap on a product from a BackEvent entry. The click is recorded through the presenter
 * first, and then the product opens at the given size-variant index, so tracking always comes
 * before navigation.
 */
package cart.ui

import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.model.remote.ProductShortData

class CartItemUpdateAction(
    private val fragment: CartFragment
) : (BackEvent, ProductShortData, Int) -> Unit {
    override fun invoke(
            item: BackEvent,
            data: ProductShortData,
            sizeVariantIndex: Int
    ) {
        fragment.presenter.trackProductClick(item, data)
        fragment.presenter.openProduct(data, sizeVariantIndex)
    }
}
