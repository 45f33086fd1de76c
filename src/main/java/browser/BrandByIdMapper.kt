/*
 * Turns a search client into a one-shot load of a single index record. The coroutine fetch is
 * wrapped as an Rx Single, and failures are passed through NetworkErrorMapper.
 */
package browser

import app.algolia.rx.NetworkErrorMapper
import app.algolia.rx.getObjectCoroutine
import com.algolia.search.model.IndexName
import com.algolia.search.model.ObjectID
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import kotlinx.serialization.KSerializer
import stubs.algolia.AlgoliaSearchClient

/** Fetches one record of the index by its object id; network failures come out mapped by NetworkErrorMapper. */
class BrandByIdMapper<T : Any>(
    private val serializer: KSerializer<T>,
    private val indexName: IndexName,
    private val objectID: ObjectID
) : Function<AlgoliaSearchClient, Single<T>> {
    /**
     * The fetch starts only when the Single is subscribed, once per subscription. On failure the
     * stream resumes with the mapper's result for the error, cast to T.
     */
    override fun apply(client: AlgoliaSearchClient): Single<T> =
        rxSingle(EmptyCoroutineContext) { client.getObjectCoroutine(indexName, serializer, objectID) }
            .onErrorResumeNext { error -> NetworkErrorMapper.apply(error).map { it as T } }
}
