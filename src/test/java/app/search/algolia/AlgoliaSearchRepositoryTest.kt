/*
 * Checks brand search in AlgoliaSearchRepository for each shop type, and how ClientSearchState
 * hands out a search client when creating one fails. The second test drives coroutines directly.
 * Two getClient calls overlap while the factory given to ClientSearchState fails once, and the
 * call that was waiting must still end with a client.
 */
package app.search.algolia

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import org.junit.Assert.assertEquals
import org.junit.Test
import stubs.algolia.AlgoliaSearchClient
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

/** Search jobs through the repository, answered by the search stand-in's built-in records. */
class AlgoliaSearchRepositoryTest {

    /**
     * Built on ClientSearchState() with no factory argument.
     */
    private val repository = AlgoliaSearchRepository(ClientSearchState())

    @Test
    fun brandSearchKeepsOnlyBrandsWithProductsInTheShop() {
        // An empty query with GenderType.Men returns only Bluefield, so brands without products in
        // that shop are dropped.
        val men = repository.searchBrands("", Language.EnglishEu, GenderType.Men, "member-1").blockingGet()
        assertEquals(listOf("Bluefield"), men.map { it.name })

        val women = repository.searchBrands("", Language.EnglishEu, GenderType.Women, "member-1").blockingGet()
        assertEquals(setOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), women.map { it.name }.toSet())
    }

    /** A search that waits for the client while the first search's client creation fails (offline) makes the client itself. */
    @Test
    fun aSearchWaitingOnAFailedClientCreationMakesTheClient() = runBlocking {
        var attempts = 0
        // The 100 ms delay lets the second call arrive while the first creation is still running.
        // With attempts at 0 the factory throws IOException; on the next call it returns a client.
        val state = ClientSearchState {
            delay(100)
            if (attempts++ == 0) throw IOException("offline")
            AlgoliaSearchClient()
        }
        val first = async { runCatching { state.getClient() } }
        // withTimeout(5000) turns a wait that never resumes into a TimeoutCancellationException
        // instead of a hang.
        val second = async { withTimeout(5000) { state.getClient() } }
        assertEquals(true, first.await().isFailure)
        // The client the waiting call got is the one stateFlow holds afterwards.
        assertEquals(second.await(), state.stateFlow.value)
    }
}
