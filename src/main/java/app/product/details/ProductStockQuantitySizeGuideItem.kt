/*
 * Wraps a single stock quantity count as a product list item.
 */
package app.product.details

import mapping.ProductItem

data class ProductStockQuantitySizeGuideItem(val quantity: Int) : ProductItem()
