package analytics

import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Builds the analytics entry of a product picked or seen in a carousel.
 */
object AnalyticsEventFactory {
    /**
     * The entry of [item], placed by where [product] stands in [products], counted from
     * [firstPosition] (1 for the first product).
     */
    @JvmStatic
    fun createProductData(
        products: List<ProductShortData>,
        product: ProductShortData,
        firstPosition: Int,
        factory: CollectionItemAnalyticsData.Product.Companion,
        item: ProductShortData,
    ): CollectionItemAnalyticsData.Product = factory.create(item, products.indexOf(product) + firstPosition)
}
