/*
 * Adapts the carousel's two-argument click callback to the delegate's three-argument
 * onProductClick by adding the carousel item being shown.
 */
package cart.ui

import com.dratero.shop.core.model.remote.ProductShortData

class ProductCarouselClickHandler(
    val delegate: CartProductsCarouselDelegate, val carouselItem: CartProductsCarouselItem
) : (ProductShortData, Int) -> Unit {

    override fun invoke(product: ProductShortData, position: Int) {
        delegate.onProductClick.invoke(carouselItem, product, position)
    }
}
