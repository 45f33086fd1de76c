/*
 * Runs one Algolia query for category filter data and maps the response with CategoryFilterMapper,
 * built from the same request data. Nothing is built until get() is called, and the returned
 * Single carries a request name for logging.
 */
package app.search.algolia

import algolia.AlgoliaCategoriesRequestData
import algolia.AlgoliaFilterCategoryData
import app.search.algolia.AlgoliaSearchRepository.CategoryFilterMapper
import util.logRequest as withRequestName
import com.algolia.search.model.IndexName
import com.algolia.search.model.multipleindex.IndexQuery
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import query.buildQuery

internal class CategoriesRequest(
    private val category: AlgoliaCategoriesRequestData,
    private val searcher: AlgoliaSearchRepository
) : Supplier<Single<List<AlgoliaFilterCategoryData>>> {
    override fun get(): Single<List<AlgoliaFilterCategoryData>> {
        // with(searcher) brings the repository's setCategoriesParams and queryIndex into scope for
        // the query and the call that runs it.
        with(searcher) {
            // The index name is the request language code followed by "_products", so a code of
            // "de" queries "de_products".
            return IndexName("${category.language.code}_products")
                .let {
                    IndexQuery(
                        it,
                        buildQuery { setCategoriesParams(category) }
                    )
                }
                .let { indexQuery -> queryIndex(indexQuery) }
                .map(CategoryFilterMapper(category))
                .withRequestName("Categories Algolia Request")
        }
    }
}
