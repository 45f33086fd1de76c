/*
 * Adapts a carousel's product click into the delegate's onItemClickListener, passing the carousel
 * item it was built with as the first argument.
 */
package app.ui.catalog2

import com.dratero.shop.core.model.remote.ProductShortData

class ProductClickInvoker(
    val delegate: RecommendedProductsDelegate,
    val item: RecommendedProductsItem
) : (ProductShortData, Int) -> Unit {

    override fun invoke(product: ProductShortData, position: Int) {
        delegate.onItemClickListener.invoke(
            item, product, position
        )
    }

}
