/*
 * Builds search results from one multi-index response that holds two results. Suggestions come
 * from the suggestion index result and products from the product index result. The product result
 * also provides the hit count and CatalogMetadata, and all of these go into one SearchResultsData.
 */
package app.search.algolia

import algolia.SearchResultsData
import app.search.model.CatalogMetadata
import com.algolia.search.helper.deserialize
import com.algolia.search.model.response.ResponseSearches
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchSuggestionData
import io.reactivex.rxjava3.functions.Function

class SuggestionsResponseMapper(
    private val productIndexName: String,
    private val suggestionIndexName: String
) : Function<ResponseSearches, SearchResultsData> {
    @Throws(Throwable::class)
    override fun apply(responseSearches: ResponseSearches): SearchResultsData {
        // apply is only used as a scope over the results list. The return inside it returns from
        // this function, because apply is inline.
        responseSearches.results.apply {
            // Both lookups throw NoSuchElementException if their index is missing. The suggestion
            // index is checked first, so a missing suggestion result fails before products are
            // read.
            val suggestions = this
                .first { it.indexName.raw == suggestionIndexName }
                .let { response -> response.hits.deserialize(AlgoliaSearchSuggestionData.serializer()) }

            return first { it.indexName.raw == productIndexName }
                .let { response ->
                    with(response) {
                        // The metadata records the product index name and comes only from the
                        // product result. The suggestion result's IDs are not used.
                        val metadata = CatalogMetadata(
                            productIndexName,
                            queryIDOrNull?.raw,
                            abTestIDOrNull?.raw,
                            abTestVariantIDOrNull,
                            indexUsedOrNull?.raw
                        )
                        // A response without a hit count gives 0, not null.
                        val nbHits = nbHitsOrNull ?: 0
                        hits.deserialize(AlgoliaProductData.serializer())
                            .let { products -> SearchResultsData(suggestions, products, nbHits, metadata) }
                    }
                }
        }
    }
}
