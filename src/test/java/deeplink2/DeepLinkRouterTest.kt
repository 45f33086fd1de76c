/*
 * Checks that the deep-link router sends a store collection link to the collection route and
 * reports an unsupported link as unhandled. The route is built from two proxy recorders that log
 * each call into one shared list, so each test compares that list against the navigation calls it
 * expects. The same router also backs the background entry point, whose Single answers whether the
 * link was handled.
 */
package deeplink2

import android.net.Uri
import app.deeplink2.CollectionRoute
import app.dispatch3.Language
import app.feature.MainAction
import app.feature.ProductCatalogAction
import app.remoteconfig.AppStartup
import com.dratero.shop.core.model.GenderType
import app.deeplink4.DeepLinkRouter as DeepLinkEntry
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {

    /**
     * One entry per recorded call: the method name first, then its arguments in order. Both
     * proxies write here, so the list keeps the order of calls across them.
     */
    private val calls = mutableListOf<List<Any?>>()

    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += listOf(method.name) + (args?.toList() ?: emptyList())
            null
        } as T

    private val route = CollectionRoute(recorder<ProductCatalogAction>(), recorder<MainAction>())
    /**
     * The set holds only the collection route, so a link it rejects has no other handler.
     */
    private val router = DeepLinkRouter(setOf(route)) { AppStartup() }

    @Test
    fun collectionLinkOpensCollectionForGenderOfItsStoreLanguage() {
        // The host ends in de, the gender segment is damen and the collection key is sommer. The
        // test expects German, Women and sommer to come out of these.
        assertTrue(router.route(Uri.parse("https://www.shop.example.de/collections/damen/sommer"), true, null, null))

        assertEquals(Language.German, route.hostLanguage)
        assertEquals(
            listOf(
                listOf("openMainScreen", null, false),
                listOf("openCollection", "sommer", GenderType.Women, null, null)
            ),
            calls
        )
    }

    /** The Single of a link handled in the background says whether a parser handled it. */
    @Test
    fun handledLinkIsReportedAsHandledAndUnsupportedOneAsNot() {
        // DeepLinkEntry is the import alias for app.deeplink4.DeepLinkRouter. It is a different
        // class from the DeepLinkRouter in this package, and it wraps it here.
        val links = DeepLinkEntry(router)
        // blockingGet waits for the Single, so the answer is compared as a plain Boolean.
        assertEquals(true, links.handleAsync(Uri.parse("https://www.shop.example.de/collections/damen/sommer"), true).blockingGet())
        assertEquals(false, links.handleAsync(Uri.parse("https://www.shop.example.de/collections/unknown/sommer"), true).blockingGet())
    }

    @Test
    fun unsupportedLinkOpensNothing() {
        // unknown is not a gender segment, so the link is rejected. The empty list shows that a
        // rejected link does not open even the main screen.
        assertFalse(router.route(Uri.parse("https://www.shop.example.de/collections/unknown/sommer"), true, null, null))
        assertTrue(calls.isEmpty())
    }
}
