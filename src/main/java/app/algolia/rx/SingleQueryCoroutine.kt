package app.algolia.rx

import stubs.algolia.QuerySearcher
import com.algolia.search.model.multipleindex.IndexQuery
import stubs.algolia.AlgoliaSearchClient

// The index keeps its search endpoint in field k.
suspend fun AlgoliaSearchClient.singleQueryCoroutine(query: IndexQuery) =
    (initIndex(query.indexName).k as QuerySearcher).search(query.query)
