/*
 * Holds the recommended products that come with a search. Unlike the other result types, it has no
 * total and its metadata may be null.
 */
package algolia

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import app.search.model.CatalogMetadata

data class AlgoliaSearchRecommendedProductsResultsData(
    val products: List<AlgoliaProductData>,
    val metadata: CatalogMetadata?,
)
