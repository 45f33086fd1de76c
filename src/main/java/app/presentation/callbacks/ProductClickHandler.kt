/*
 * Handles a product click in a products carousel on DesignerHomePageFragment. It first reports the
 * click with the whole carousel as analytics context, then forwards the product and its position
 * to the presenter. The three arguments are the carousel item, the clicked product and its Int
 * position, cast in that order.
 */
package app.presentation.callbacks

import app.home2.HomePageItemBase
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

class ProductClickHandler(
    private val fragment: DesignerHomePageFragment,
) : (Any, Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any, p3: Any) {
        // The cast is a bare statement so that smart casting lets the following lines use p1 as
        // HomePageItemBase.
        p1 as HomePageItemBase<*>
        val clickedProduct = p2 as ProductShortData
        val position = p3 as Int
        val presenter = fragment.presenter
        val itemData = p1.productsCustomDescriptionCarouselData
        val products = itemData.products

        val productsItems = products.mapIndexed { index, product ->
            CollectionItemAnalyticsData.Product.create(product, index + 1)
        }
        presenter.analyticsTracker.trackCarouselItemSelected(
            CarouselItemSelectedAnalyticsData(
                CollectionItemAnalyticsData.Product.create(clickedProduct, products.indexOf(clickedProduct) + 1)
            ),
            CarouselAnalyticsData(
                itemData.title,
                "product",
                "new_in",
                productsItems.size,
                productsItems,
                itemData.subtitle,
            ),
            null,
            null,
        )

        fragment.presenter.onProductClicked(
            product = clickedProduct,
            position = position,
        )
    }
}
