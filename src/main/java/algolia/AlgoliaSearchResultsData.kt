/*
 * Holds one search response: query suggestions, the matching products, a total count kept apart
 * from products.size, and metadata that may be null.
 */
package algolia

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchSuggestionData
import app.search.model.CatalogMetadata

data class AlgoliaSearchResultsData(
    val suggestions: List<AlgoliaSearchSuggestionData>,
    val products: List<AlgoliaProductData>,
    val totalProductsCount: Int,
    val metadata: CatalogMetadata?,
)
