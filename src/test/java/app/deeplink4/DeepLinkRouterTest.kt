/*
 * Builds the app's activity and exercises the deep-link set that its launch interactor holds. A
 * handled `https` favourites link shows the FAVOURITES tab inside the main fragment. `canHandle`
 * accepts a known web path and rejects both an unknown path and the same path under the custom
 * scheme.
 */
package app.deeplink4

import android.net.Uri
import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Links dispatched through the parser set that the app builds. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest : FreshProcessTest() {

    /**
     * JUnit makes a fresh instance for each test, so every test gets its own activity; `links` is
     * initialised after this line and reads that activity.
     */
    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    private val links = activity.appLaunchInteractor.deepLinks

    @Test
    fun favouritesLinkOpensTheFavouritesTab() {
        // `handle` returns `true` when a parser in the set took the link.
        assertTrue(links.handle(Uri.parse("https://www.shop.example.com/favourites"), true, null))
        // Runs the queued fragment transactions so that the tab switch is committed before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(main.childFragmentManager.findFragmentByTag("FAVOURITES")?.isVisible == true)
    }

    @Test
    fun onlyLinksOfAKnownShapeCanBeHandled() {
        assertTrue(links.canHandle(Uri.parse("https://www.shop.example.com/cart")))
        assertFalse(links.canHandle(Uri.parse("https://www.shop.example.com/nowhere/to/go")))
        // Only the `https` form of `favourites` counts as a known shape; the `dratero` scheme form
        // does not.
        assertFalse(links.canHandle(Uri.parse("dratero://favourites")))
    }
}
