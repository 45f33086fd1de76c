/*
 * Wraps a carousel holder as a Callable whose call casts the holder's view to ProductsCarouselView
 * and returns its getVisibleProducts(30f) result.
 */
package app.ui.catalog2

import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import java.util.concurrent.Callable

class CarouselViewCallable(
    val holder: RecommendedProductsDelegate.CarouselViewHolder
) : Callable<Any> {

    override fun call(): Any {
        return (holder.itemView as ProductsCarouselView).getVisibleProducts(30f)
    }

}
