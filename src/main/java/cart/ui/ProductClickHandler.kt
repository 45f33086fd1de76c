/*
 * Adapts the carousel's two-argument click to the delegate's three-argument itemClickListener by
 * adding the captured view item; the listener is read when invoke runs.
 */
package cart.ui

import com.dratero.shop.core.model.remote.ProductShortData

internal class ProductClickHandler(
    private val adapter: EmptyCartDelegate,
    private val viewItem: CartEmptyViewItem
) : (ProductShortData, Int) -> Unit {
    override fun invoke(productShortData: ProductShortData, integer: Int) =
        adapter.itemClickListener(viewItem, productShortData, integer)
}
