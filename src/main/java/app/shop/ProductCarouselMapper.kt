package app.shop

import app.graphql.PdpCarouselsQuery
import app.home2.ProductsCarouselData
import com.dratero.shop.core.model.PdpCarouselTargetType
import io.reactivex.rxjava3.functions.Function

/**
 * Turns PDP carousel query results into ProductsCarouselData, dropping empty carousels.
 */
class ProductCarouselMapper(
    val mapper: ProductMapper
) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        val data = t as List<PdpCarouselsQuery.Carousel>
        // Carousels with null or empty product lists are removed, so requireNotNull below cannot
        // fail.
        val carouselsDataList = data.filter { !it.products.isNullOrEmpty() }
        return carouselsDataList.mapNotNull { carousel ->
            val products = requireNotNull(carousel.products).map {
                it.fragments.productItem
            }
            val targetTypeCode: String? = carousel.targetType?.rawValue
            val targetType: PdpCarouselTargetType? = PdpCarouselTargetType.fromCode(targetTypeCode)
            // A target type that is sent but unknown drops the carousel after logging; a missing
            // target type keeps it with a null type.
            if (targetTypeCode != null && targetType == null) {
                hp.a_2.a.d(pm.f_2("Unhandled targetType: $targetTypeCode"))
                null
            } else {
                ProductsCarouselData(
                    carousel.id,
                    carousel.title,
                    carousel.subtitle,
                    targetType,
                    carousel.targetValue,
                    ProductMapper.mapProducts(mapper, products)
                )
            }
        }
    }
}
