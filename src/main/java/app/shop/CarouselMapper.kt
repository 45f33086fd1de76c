/*
 * Maps GraphQL cart carousels to ProductsCarouselData and serves as an Rx Function. Carousels with
 * a null or empty product list are dropped first. The product fragments of each remaining carousel
 * go through ProductMapper.mapProducts, and input order is kept.
 */
package app.shop

import app.graphql.CartCarouselsQuery
import app.home2.ProductsCarouselData
import com.dratero.shop.core.model.PdpCarouselTargetType
import logging.AppLogger
import io.reactivex.rxjava3.functions.Function
import exceptions.MigrationException

internal class CarouselMapper(
    private val mapper: ProductMapper
) : Function<List<CartCarouselsQuery.Carousel>, List<ProductsCarouselData>> {

    override fun apply(value: List<CartCarouselsQuery.Carousel>): List<ProductsCarouselData> {
        return value
            .asSequence()
            .filter { !it.products.isNullOrEmpty() }
            .mapNotNull {
                // requireNotNull cannot throw here, because the filter above removed null product
                // lists.
                val products = requireNotNull(it.products).map { it.fragments.productItemResult }
                val targetTypeValue = it.targetType?.value
                val targetType = PdpCarouselTargetType.findByCode(targetTypeValue)
                // Carousels with a target type the app does not know are logged and skipped
                if (targetTypeValue != null && targetType == null) {
                    AppLogger.logError(MigrationException("Unhandled targetType: $targetTypeValue"))
                    null
                } else {
                    ProductsCarouselData(
                        id = it.id,
                        title = it.title,
                        targetLink = it.targetLink,
                        targetType = targetType,
                        responseSourceType = it.responseSourceType,
                        products = ProductMapper.mapProducts(mapper, products)
                    )
                }
            }
            .toList()
    }
}
