/*
 * Checks that screen commands land in the right fragment container. A product opened through the
 * app-link handler shows a `ProductFragment` in the HOME tab. `backTo` a product screen after a
 * search returns to that product page. On a plain `FragmentActivity`, a `ScreenNavigator` fed
 * `Forward` commands trims the fragment back stack on `BackTo` to the most recent entry of a
 * repeated screen, and its own `backStackEntries` list mirrors the fragment manager's entry names.
 * The first two tests idle the main looper after every command so each transaction is committed
 * before the next step.
 */
package app.navigation4

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.navigation7.BasePagingSource
import app.navigation7.FragmentCreator
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Forward
import app.navigation.args.ProductEntry
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import main.nav.BaseTabFragment
import productargs.ProductScreen

/** A catalog command sent through the session router opens its screen in the visible tab. */
@RunWith(RobolectricTestRunner::class)
class NavigationRouterTest : FreshProcessTest() {

    @Test
    fun catalogCommandOpensTheProductScreenInTheHomeTab() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The main fragment and its tabs must exist before the command is sent.
        shadowOf(Looper.getMainLooper()).idle()

        (App.getComponent() as app.di2.AppComponent).createAppLinkHandler()
            .openProductDetail("organic-cotton-tee-1001", null)
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // Screens sit three containers deep: the activity's container holds the main fragment,
        // which holds the HOME tab, whose own container holds the screen.
        val home = main.childFragmentManager.findFragmentByTag("HOME")!!
        val screen = home.childFragmentManager.findFragmentById(R.id.container)
        assertTrue("home tab shows: $screen", screen is ProductFragment)
    }

    /** Back to a screen of the tab's stack shows that screen again, with what was opened over it gone. */
    @Test
    fun backToTheProductScreenLeavesTheSearchOpenedOverIt() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val links = (App.getComponent() as app.di2.AppComponent).createAppLinkHandler()
        links.openProductDetail("organic-cotton-tee-1001", null)
        shadowOf(Looper.getMainLooper()).idle()
        links.openSearch("tee", GenderType.Women, null, null)
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        val home = main.childFragmentManager.findFragmentByTag("HOME") as BaseTabFragment
        // A new `ProductScreen` with the same slug is passed, and the test expects the product
        // page already on the stack to come back rather than the search.
        home.viewBinding.backTo(ProductScreen(ProductEntry.ProductSlugEntry("organic-cotton-tee-1001", null)))
        shadowOf(Looper.getMainLooper()).idle()

        val screen = home.childFragmentManager.findFragmentById(R.id.container)
        assertTrue("home tab shows: $screen", screen is ProductFragment)
    }

    /**
     * Builds a screen whose key is `key` and whose creator returns an empty `Fragment`; calling it
     * twice with one key gives two distinct objects.
     */
    private fun screen(key: String) = object : BasePagingSource(object : FragmentCreator<FragmentFactory, Fragment> {
        override fun create(args: FragmentFactory) = Fragment()
    }) {
        override val screenKey = key
    }

    /** Back to a screen that is on the stack twice stops at its most recent entry, as the router says. */
    @Test
    fun backToARepeatedScreenStopsAtItsMostRecentEntry() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navigator = ScreenNavigator(activity, android.R.id.content)
        val list = screen("list")
        // The same `list` object is forwarded twice, which leaves the stack as list, product,
        // list, brand.
        for (next in listOf(list, screen("product"), list, screen("brand"))) navigator.applyCommands(arrayOf(Forward(next)))

        // Going back to `list` pops only `brand` and keeps the earlier `list` entry below
        // `product`.
        navigator.applyCommands(arrayOf(BackTo(list)))
        // Executes pending transactions so `backStackEntryCount` counts the committed entries.
        val fragments = activity.supportFragmentManager.apply { executePendingTransactions() }
        val names = (0 until fragments.backStackEntryCount).map { fragments.getBackStackEntryAt(it).name }
        // Each entry is named by its screen key followed by `-`; for example, `list` becomes
        // `list-`.
        assertEquals(listOf("list-", "product-", "list-"), names)
        // The navigator's own entry list must agree with the fragment manager's, entry by entry.
        assertEquals(names, navigator.backStackEntries.map { it.toString() })
    }
}
