package app.product.details

import app.brand.ProductItem

/**
 * Carries only the stock count shown beside the size guide.
 */
data class ProductStockQuantitySizeGuideItem(val quantity: Int) : ProductItem()
