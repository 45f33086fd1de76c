/*
 * Bundles one catalog response: the total match count, the filters still on offer, the page of
 * products and its metadata.
 */
package algolia

import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import app.search.model.CatalogMetadata

data class AlgoliaProductCatalogResultsData(
    val total: Int,
    val availableFilters: AlgoliaProductCatalogFiltersData,
    val products: List<AlgoliaProductData>,
    val metadata: CatalogMetadata,
)

/**
 * Gives the same class the shorter ProductCatalogResultsData name.
 */
typealias ProductCatalogResultsData = AlgoliaProductCatalogResultsData
