/*
 * Holds a page of products with a total count and catalog metadata.
 */
package app.home2

import app.search.model.CatalogMetadata
import com.dratero.shop.core.model.remote.ProductShortData

data class RecommendedProductsData(
    val total: Int,
    val products: ArrayList<ProductShortData>,
    val metadata: CatalogMetadata,
)
