/*
 * Per-row product click callback: it adds the row's HomePageProductsCarouselItem to the product
 * and position the carousel reports, then calls the delegate's onProductClick.
 */
package app.commands

import com.dratero.shop.core.model.remote.HomePageProductsCarouselItem
import com.dratero.shop.core.model.remote.ProductShortData

class ItemClickForwarder(
    val carousel: BaseProductsCarouselDelegate,
    val homePageItem: HomePageProductsCarouselItem,
) : (ProductShortData, Int) -> Unit {

    override fun invoke(productShortData: ProductShortData, position: Int) {
        carousel.onProductClick(homePageItem, productShortData, position)
    }
}
