/*
 * Handles a product tap by tracking the click against the parent home-page item and then opening
 * product detail for that product's slug and SKU, in that order.
 */
package app.home3

import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.HomePageFragment
import app.home2.HomePageItemBase
import kotlin.jvm.functions.Function3

class ProductClickTracker(private val fragment: HomePageFragment) : Function3<HomePageItemBase, ProductShortData, Int, Unit> {

    override fun invoke(parent: HomePageItemBase, product: ProductShortData, position: Int) {
        fragment.presenter.trackProductClick(parent, product)
        fragment.presenter.productCatalogAction.openProductDetail(product.slug, product.sku)
    }

}
