/*
 * Turns a multi-index Algolia response into search overlay results. It takes the result whose
 * index name equals the configured one. It builds CatalogMetadata from the optional query ID, A/B
 * test and index used fields, and deserializes the hits as products. It is used as an Rx map
 * function.
 */
package app.search.algolia

import algolia.SearchRecommendedProductsResultsData
import app.search.model.CatalogMetadata
import com.algolia.search.helper.deserialize
import com.algolia.search.model.response.ResponseSearches
import com.dratero.shop.core.model.remote.algolia.AlgoliaProductData
import io.reactivex.rxjava3.functions.Function

class SearchOverlayResponseMapper(private val indexName: String) :
    Function<ResponseSearches, SearchRecommendedProductsResultsData> {

    @Throws(Throwable::class)
    override fun apply(responseSearches: ResponseSearches): SearchRecommendedProductsResultsData {
        // first throws NoSuchElementException when no result has this index name. Inside an Rx
        // map, that ends the Single with an error.
        return responseSearches.results.first { it.indexName.raw == indexName }.let { response ->
            val metadata = CatalogMetadata(
                indexName,
                response.queryIDOrNull?.raw,
                response.abTestIDOrNull?.raw,
                response.abTestVariantIDOrNull,
                response.indexUsedOrNull?.raw
            )
            // Hits are decoded with the AlgoliaProductData serializer, and the metadata is
            // attached to the decoded list.
            response.hits.deserialize(AlgoliaProductData.serializer())
                .let { items -> SearchRecommendedProductsResultsData(items, metadata) }
        }
    }
}
