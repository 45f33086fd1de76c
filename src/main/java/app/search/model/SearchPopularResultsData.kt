/*
 * Groups popular search products with the catalogue metadata that may come with them.
 */
package app.search.model

data class SearchPopularResultsData(
    val products: ArrayList<SearchProductData>,
    val metadata: CatalogMetadata? = null,
)
