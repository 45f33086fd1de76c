package app.brands3

import app.repository.GenderRepository
import app.repository.ProductRepository

/**
 * Holder that passes product and promotion repositories together.
 */
class ProductPromotionRepositories(
    val productRepository: ProductRepository,
    val promotionRepository: GenderRepository
)
