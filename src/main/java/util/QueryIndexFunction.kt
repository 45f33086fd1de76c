/*
 * Turns a search client into a Single that runs the one fixed index query as a coroutine. On
 * failure it swaps the error for the stream that NetworkErrorMapper builds from it.
 */
package util

import app.algolia.rx.NetworkErrorMapper
import app.algolia.rx.singleQueryCoroutine
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearch
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import stubs.algolia.AlgoliaSearchClient

/** Runs one index query on the client; network failures come out mapped by NetworkErrorMapper. */
class QueryIndexFunction(private val query: IndexQuery) : Function<AlgoliaSearchClient, Single<ResponseSearch>> {
    /**
     * An EmptyCoroutineContext carries no dispatcher, so rxSingle runs the coroutine on
     * Dispatchers.Default. cast fails the Single if the mapped stream emits anything other than a
     * ResponseSearch.
     */
    override fun apply(client: AlgoliaSearchClient): Single<ResponseSearch> =
        rxSingle(EmptyCoroutineContext) { client.singleQueryCoroutine(query) }
            .onErrorResumeNext { NetworkErrorMapper.apply(it).cast(ResponseSearch::class.java) }
}
