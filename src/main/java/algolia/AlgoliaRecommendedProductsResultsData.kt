/*
 * Holds a recommended-products response: the total count, the returned products and metadata that
 * is never null.
 */
package algolia

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import app.search.model.CatalogMetadata

data class AlgoliaRecommendedProductsResultsData(
    val total: Int,
    val products: List<AlgoliaProductData>,
    val metadata: CatalogMetadata,
)
