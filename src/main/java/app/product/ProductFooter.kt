package app.product

import app.brands3.ProductDependencies
import app.brands3.YmalRecommendationsSupplier
import app.ui.catalog2.RecommendedProductsItem
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.core.Single

/**
 * The product page's footer: the first recommendation carousel (PdpCarouselsQuery) for the
 * product, in its shop type, that has products. Fails when there is none; the view model then
 * leaves the footer out.
 */
fun ProductDependencies.getFooterItem(product: ProductData): Single<RecommendedProductsItem> =
    Single.defer(YmalRecommendationsSupplier(this, product.slug, product.shopType))
        .map { carousels ->
            carousels.first { it.products.isNotEmpty() }.let {
                RecommendedProductsItem(
                    carouselId = it.id,
                    title = it.title,
                    targetType = it.targetType,
                    targetLink = it.targetLink,
                    data = it.products,
                    responseSourceType = it.responseSourceType,
                )
            }
        }

/** The label shown above the product's price: its first label, labels being in priority order. */
val ProductShortData.promotionLabel: String?
    get() = labels?.firstOrNull()?.name
