package app.brands3

import app.repository.GenderRepository
import app.repository.ProductRepository
import com.dratero.shop.core.model.remote.ProductData
import io.reactivex.rxjava3.core.Single

/**
 * Holder that passes product and promotion repositories together.
 */
class ProductPromotionRepositories(
    val productRepository: ProductRepository,
    val promotionRepository: GenderRepository
) {
    /** The product page's product, with the product promotion of its shop when it has one. */
    fun getProduct(slug: String): Single<ProductData> = productRepository.getProduct(slug).flatMap { product ->
        promotionRepository.findCategory(product.shopType, slug).map { product.copy(promotion = it) }.defaultIfEmpty(product)
    }
}
