/*
 * Handles a product tap on the home page by tracking the click against its parent item and then
 * opening product detail by slug and SKU.
 */
package app.home3

import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment
import app.home2.HomePageItemBase

class ProductClickHandler(private val fragment: HomePageFragment) : Function3<HomePageItemBase, ProductShortData, Int, Unit> {

    override fun invoke(parent: HomePageItemBase, product: ProductShortData, position: Int) {
        // The click is tracked before navigation starts.
        fragment.presenter.trackProductClick(parent, product)
        fragment.presenter.productCatalogAction.openProductDetail(product.slug, product.sku)
    }

}
