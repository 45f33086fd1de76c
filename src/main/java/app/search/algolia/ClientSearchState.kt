package app.search.algolia

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import stubs.algolia.AlgoliaSearchClient

/**
 * Holds the one search client of the app. requested marks that a client is being made; stateFlow
 * carries it once it is there. The repository clears both after a rejected request, so the next
 * getClient makes a fresh client.
 */
class ClientSearchState(
    private val createClient: suspend () -> AlgoliaSearchClient = { AlgoliaSearchClient() }
) {

    @Volatile
    var requested = false

    val stateFlow = MutableStateFlow<AlgoliaSearchClient?>(null)

    private val creating = Mutex()

    suspend fun getClient(): AlgoliaSearchClient {
        stateFlow.value?.let { return it }
        creating.withLock {
            stateFlow.value?.let { return it }
            if (!requested) {
                requested = true
                try {
                    stateFlow.value = createClient()
                } catch (error: Throwable) {
                    requested = false
                    throw error
                }
            }
        }
        // Another caller is making the client: wait for it.
        return stateFlow.filterNotNull().first()
    }
}
