/*
 * Suspending extension passing a list of index queries straight to multipleQueries.
 */
package app.algolia.rx

import com.algolia.search.model.multipleindex.IndexQuery
import stubs.algolia.AlgoliaSearchClient

suspend fun AlgoliaSearchClient.multipleQueriesCoroutine(queries: List<IndexQuery>) =
    multipleQueries(queries)
