package functions

import app.algolia.rx.NetworkErrorMapper
import app.algolia.rx.multipleQueriesCoroutine
import com.algolia.search.model.multipleindex.IndexQuery
import com.algolia.search.model.response.ResponseSearches
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.rx3.rxSingle
import stubs.algolia.AlgoliaSearchClient

/**
 * Runs several index queries in one call on the client. id is the variant number that the caller
 * passes, kept as given.
 */
class BrandIdsFunction(
    private val queries: List<IndexQuery>,
    private val id: Int
) : Function<AlgoliaSearchClient, Single<ResponseSearches>> {
    override fun apply(client: AlgoliaSearchClient): Single<ResponseSearches> =
        rxSingle(EmptyCoroutineContext) { client.multipleQueriesCoroutine(queries) }
            .onErrorResumeNext { NetworkErrorMapper.apply(it).cast(ResponseSearches::class.java) }
}
