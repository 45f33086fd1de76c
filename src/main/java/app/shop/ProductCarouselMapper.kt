/*
 * Converts carousel query results into carousel view data. It drops carousels that have no
 * products and carousels whose target type code is not recognised. Product items go through
 * ProductMapper.mapProducts, which also marks whether each item is a favourite.
 */
package app.shop

import app.graphql.PdpCarouselsQuery
import app.home2.ProductsCarouselData
import com.dratero.shop.core.model.PdpCarouselTargetType
import io.reactivex.rxjava3.functions.Function
import app.log.AppLogger

class ProductCarouselMapper(
    val mapper: ProductMapper
) : Function<List<PdpCarouselsQuery.Carousel>, List<ProductsCarouselData>> {

    override fun apply(t: List<PdpCarouselsQuery.Carousel>): List<ProductsCarouselData> {
        val data = t as List<PdpCarouselsQuery.Carousel>
        // Null and empty product lists are removed here, so the requireNotNull below cannot fail.
        val carouselsDataList = data.filter { !it.products.isNullOrEmpty() }
        return carouselsDataList.mapNotNull { carousel ->
            val products = requireNotNull(carousel.products).map {
                it.fragments.productItemResult
            }
            val targetTypeCode: String? = carousel.targetType?.rawValue
            val targetType: PdpCarouselTargetType? = PdpCarouselTargetType.findByCode(targetTypeCode)
            // A missing code gives a null target type and the carousel is kept; an unknown
            // non-null code is logged, and returning null makes mapNotNull drop that carousel.
            if (targetTypeCode != null && targetType == null) {
                AppLogger.log(NotImplementedError("Unhandled targetType: $targetTypeCode"))
                null
            } else {
                ProductsCarouselData(
                    carousel.id,
                    carousel.title,
                    carousel.targetLink,
                    targetType,
                    carousel.responseSourceType,
                    ProductMapper.mapProducts(mapper, products)
                )
            }
        }
    }
}
