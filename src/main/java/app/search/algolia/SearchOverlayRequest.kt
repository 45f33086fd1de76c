/*
 * Runs the search overlay query on the language's products index. The request text and shop type
 * set the parameters. The query is sent as a one-item list through fetchBrandsByIds.
 * SearchOverlayResponseMapper then takes the result for that index out of the multi-index
 * response.
 */
package app.search.algolia

import algolia.SearchRecommendedProductsResultsData
import app.dispatch3.Language
import util.logRequest as withRequestName
import com.algolia.search.model.IndexName
import com.algolia.search.model.multipleindex.IndexQuery
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import query.buildQuery

internal class SearchOverlayRequest(
    private val language: Language,
    private val searcher: AlgoliaSearchRepository,
    val request: String,
    val shopType: GenderType
) : Supplier<Single<SearchRecommendedProductsResultsData>> {
    override fun get(): Single<SearchRecommendedProductsResultsData> {
        return "${language.code}_products"
            .let { indexName ->
                with(searcher) {
                    // The query is wrapped in a list because fetchBrandsByIds takes a list of
                    // index queries.
                    listOf(
                        IndexQuery(
                            IndexName(
                                indexName
                            ), buildQuery { setSearchOverlayParams(request, shopType) }
                        )
                    )
                        .let { indexQuery -> fetchBrandsByIds(indexQuery) }
                        .map(SearchOverlayResponseMapper(indexName))
                }
            }
            .withRequestName("Search Overlay Algolia Request")
    }
}
