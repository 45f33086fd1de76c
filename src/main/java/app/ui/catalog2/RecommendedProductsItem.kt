/*
 * Holds the content of one product carousel and turns it into analytics data.
 */
package app.ui.catalog2

import app.brands.BrandsSectionItem
import com.dratero.shop.core.model.PdpCarouselTargetType
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData

data class RecommendedProductsItem(
    val carouselId: String,
    val title: String,
    val subtitle: String? = null,
    val targetType: PdpCarouselTargetType? = null,
    val targetLink: String? = null,
    val data: List<ProductShortData>,
    val responseSourceType: String? = null
) : BrandsSectionItem {

    /**
     * Positions are 1-based, so the product at index 0 is reported as position 1. numItems is the
     * product count: an empty list gives 0 with no items. A null targetType leaves the target type
     * code null.
     */
    fun toAnalyticsData(): CarouselAnalyticsData {
        val items = data
            .mapIndexed { index, product ->
                CollectionItemAnalyticsData.Product.from(product, index + 1)
            }
        return CarouselAnalyticsData(
            title = title,
            carouselContentType = "product",
            carouselId = carouselId,
            numItems = items.size,
            items = items,
            subtitle = subtitle,
            targetLink = targetLink,
            targetType = targetType?.code,
            responseSourceType = responseSourceType
        )
    }
}
