/*
 * Starts the main activity under Robolectric, selects the favourites item in the bottom navigation
 * and checks the fragment tree that results. The fragment in the activity's container holds one
 * child per tab, found by tag. Selecting a tab shows it and hides the home tab, and the tab's own
 * child manager holds its root screen.
 */
package main.nav

import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.favourites.presentation.FavouritesFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The bottom tabs: each tab is a container with its own router, showing its root screen. */
@RunWith(RobolectricTestRunner::class)
class BaseTabFragmentTest : FreshProcessTest() {

    @Test
    fun favouritesItemShowsTheFavouritesTabWithItsRootScreen() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Runs the pending main-looper tasks, so the fragment transactions started during setup
        // are committed before the tab changes.
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.favouritesItem
        // Idles again so the transactions from the tab switch are committed before the lookups.
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        val tab = main.childFragmentManager.findFragmentByTag("FAVOURITES")!!
        assertTrue(tab is FavoritesTabFragment && tab.isVisible)
        assertTrue(main.childFragmentManager.findFragmentByTag("HOME")!!.isHidden)
        // The tab reuses the container id in its own child manager, so this finds the tab's
        // screen, not the activity's. The message shows what was found on failure.
        val screen = tab.childFragmentManager.findFragmentById(R.id.container)
        assertTrue("favourites tab shows: $screen", screen is FavouritesFragment)
    }
}
