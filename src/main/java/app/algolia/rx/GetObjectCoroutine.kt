package app.algolia.rx

import stubs.algolia.ObjectFetcher
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import kotlinx.serialization.KSerializer
import stubs.algolia.AlgoliaSearchClient

// The index keeps its object endpoint in field l.
suspend fun <T : Any> AlgoliaSearchClient.getObjectCoroutine(indexName: IndexName, serializer: KSerializer<T>, id: ObjectID): T =
    (initIndex(indexName).l as ObjectFetcher).getObject(serializer, id)
