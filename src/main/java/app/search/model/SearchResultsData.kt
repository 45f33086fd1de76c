/*
 * Holds one query's search results, with optional suggestions, products, total count and metadata.
 * withProducts copies the result with only the products replaced. EMPTY leaves every optional
 * field null.
 */
package app.search.model

data class SearchResultsData(
    val query: String,
    val suggestions: List<SearchSuggestionData>? = null,
    val products: List<SearchProductData>? = null,
    val totalProductsCount: Int? = null,
    val metadata: CatalogMetadata? = null,
) {
    fun withProducts(products: List<SearchProductData>?): SearchResultsData {
        return copy(
            products = products,
        )
    }

    companion object {
        val EMPTY = SearchResultsData(
            query = ""
        )
    }
}
