/*
 * Tests the home tab's pages that open from shop links, under Robolectric. Each test passes a URL
 * path to the activity's deep-link handling and waits until a fragment of the wanted type is
 * resumed. It then reads the texts on screen, or clicks headers and rows and waits for the next
 * screen. The activity is built lazily, after the session's user has been set, so every test that
 * touches it runs with that user signed in. The helpers walk the view tree and the fragment tree
 * recursively, because the pages sit inside nested child fragment managers.
 */
package com.dratero.shop.home.presentation

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AsyncDelegationAdapter
import app.home2.ConsciousHomePageBrandsItem
import app.util.delegationAdapter
import com.dratero.shop.App
import com.dratero.shop.R
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab's pages that links open: the conscious and designer pages and the popular categories. */
@RunWith(RobolectricTestRunner::class)
class PavilionPagesTest : FreshProcessTest() {

    /**
     * The user is stored first, and blockingGet waits for that update to finish, so the activity
     * starts with this session already in place. Because the property is lazy, the activity is
     * only built when a test first touches it.
     */
    private val activity by lazy {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    /**
     * Gathers the texts of shown TextViews, depth-first. isShown is false when the view or any of
     * its ancestors is not visible. A hidden TextView gives nothing, and so does a null view or
     * any other view that is not a group. For example, a row with a visible title and a gone
     * subtitle gives only the title.
     */
    private fun texts(view: View?): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    /**
     * A pre-order walk: each fragment is followed by everything under its child manager, so tab
     * pages nested inside the main fragment are found too.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Opens the link, then returns the first fragment of type T found in that walk. It returns
     * null if none is found, and callers unwrap the result with !!.
     */
    private inline fun <reified T : Fragment> open(link: String): T? {
        // Handlers are registered some time after launch. Waiting until the list is non-empty
        // keeps the link from being handled against an empty handler list.
        idleUntil { activity.appLaunchInteractor.deepLinks.deepLinkHandler.handlers.isNotEmpty() }
        // The path is appended to the shop's host. handle must report that it took the link, or
        // the test fails at this point.
        assertTrue(activity.appLaunchInteractor.deepLinks.handle(Uri.parse("https://www.shop.example.com$link"), false, null))
        // A fragment can be added before it reaches the resumed state, so the wait is for a
        // resumed instance, not just any instance.
        idleUntil { fragments(activity.supportFragmentManager).any { it is T && it.isResumed } }
        return fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun consciousLinkOpensTheConsciousPageWithItsRows() {
        val page = open<ConsciousHomePageFragment>("/shop/women/conscious")!!
        // The failure message is computed once, before the wait begins. It therefore shows the
        // texts present when the page had just opened.
        assertTrue(texts(page.view).toString(), idleUntil { texts(page.view).containsAll(listOf("Ethically rated brand", "New in", "Striped Dress")) })
    }

    /** The rows on screen when a scroll settles are reported half a second later (on the computation clock) without an error. */
    @Test
    fun theBrandsRowOnScreenWhenAScrollSettlesRaisesNoError() {
        val list = open<ConsciousHomePageFragment>("/shop/women/conscious")!!.recyclerView
        // The brands row has to be laid out as a child of the list before any scrolling starts.
        assertTrue(idleUntil { list.children.any { "Ethically rated brand" in texts(it) } })
        val errors = mutableListOf<Throwable>()
        // Rx errors that reach no subscriber's handler go to the global error handler. Collecting
        // them here lets the test assert that there were none.
        RxJavaPlugins.setErrorHandler { errors += it }
        // Computation-scheduler work requested after this line runs on the TestScheduler. A
        // delayed report therefore fires only when the clock is advanced.
        val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
        list.scrollBy(0, 150)
        // The target is the adapter index of the first brands item. indexOfFirst returns -1 when
        // there is no such item.
        list.smoothScrollToPosition(list.delegationAdapter().items.indexOfFirst { it is ConsciousHomePageBrandsItem })
        // Idling one second of looper time lets the smooth scroll run until it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Settled means the scroll is idle and the brands row is the first child, sitting at top
        // 0.
        assertTrue(list.scrollState == RecyclerView.SCROLL_STATE_IDLE && list.getChildAt(0).let { "Ethically rated brand" in texts(it) && it.top == 0 })
        // One second on the computation clock passes the half-second delay. The looper idle on the
        // next line then runs anything that firing posted to the main thread.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // Comparing against an empty list makes a failure print every error that was caught.
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** The conscious page's view-all links: the brands row's opens the shop's brands, the new in's the shop's new-in listing. */
    @Test
    fun theConsciousPagesViewAllLinksOpenTheShopsBrandsAndNewIn() {
        val list = open<ConsciousHomePageFragment>("/shop/women/conscious")!!.recyclerView
        assertTrue(idleUntil { list.children.any { "New in" in texts(it) } })
        // The new-in header is saved before the brands header is clicked. It is clicked later
        // through this saved reference.
        val newIn = list.children.first { "New in" in texts(it) }.findViewById<View>(R.id.sectionHeader)
        list.children.first { "Ethically rated brand" in texts(it) }.findViewById<View>(R.id.header).performClick()
        // The main fragment holds the bottom tabs in its child manager, and the brands tab is the
        // one tagged "BRANDS".
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        assertTrue(idleUntil { main.childFragmentManager.findFragmentByTag("BRANDS")?.isVisible == true })
        newIn.performClick()
        // The new-in listing is a CategoryFragment. A product title showing in it confirms that
        // its items have loaded.
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is CategoryFragment && it.isResumed && "Striped Dress" in texts(it.view) } })
    }

    /**
     * The popular categories (the GraphQL stand-in's) are the search data set's too: a tap opens the category's listing,
     * the men's Shirts' own (the listing looks the category up by its slug alone, and the women's Shirts have another).
     */
    @Test
    fun categoriesLinkListsThePopularCategories() {
        val page = open<AllPopularCategoriesFragment>("/men/categories")!!
        assertTrue(texts(page.view).toString(), idleUntil { texts(page.view).containsAll(listOf("Shirts", "Jeans")) })
        // views includes the root. The match is a TextView whose text is exactly "Shirts".
        var shirts: View = views(page.requireView()).first { it is TextView && it.text.toString() == "Shirts" }
        // The label may have no click listener of its own, so this climbs to the nearest ancestor
        // that has one.
        while (!shirts.hasOnClickListeners()) shirts = shirts.parent as View
        shirts.performClick()
        // The listing is identified by a product title that belongs to that category.
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is CategoryFragment && it.isResumed && "Cotton T-Shirt" in texts(it.view) } })
    }

    /** The designer page's new-in header opens the designer listing (DesignersRoute), which lists the designer brands' products. */
    @Test
    fun theDesignerPagesNewInHeaderOpensTheDesignerListing() {
        val list = open<DesignerHomePageFragment>("/women/designers")!!.recyclerView
        assertTrue(idleUntil { list.children.any { "New in" in texts(it) } })
        list.children.first { "New in" in texts(it) }.findViewById<View>(R.id.sectionHeader).performClick()
        // The resumed listing has to show both the "Designer" title and one of its products.
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is CategoryFragment && it.isResumed && texts(it.view).containsAll(listOf("Designer", "Linen Shirt")) } })
    }

    /** The designer page shows its designers row (three designer brands), whose view all opens the designers' list (DesignersListRoute), which back leaves. */
    @Test
    fun theDesignerPageShowsItsDesignersRow() {
        val list = open<DesignerHomePageFragment>("/women/designers")!!.recyclerView
        assertTrue(idleUntil { list.children.any { "Designers" in texts(it) } })
        val row = list.children.first { "Designers" in texts(it) }
        // The brands are read from the inner adapter's differ list, not from laid-out children, so
        // brands that are off screen are counted too.
        val brands = (row.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsyncDelegationAdapter<*>).differ.currentList
        // The names are compared in order, so the row's ordering is checked as well as its
        // contents.
        assertEquals(listOf("Northwind", "Atelier Nord", "Maison Verde"), brands.map { (it as BrandData).name })
        row.findViewById<View>(R.id.header).performClick()
        // The designers' list is looked up in the container of the fragment that homeTab returns,
        // not in the activity's main container.
        val tab = homeTab(activity)
        assertTrue(idleUntil { (tab.childFragmentManager.findFragmentById(R.id.container) as? BrandsSearchFragment)?.isResumed == true })
        // Back on the designers' list returns to the designer page.
        activity.onBackPressed()
        // After back, the same container has to hold the designer page again, resumed.
        assertTrue(idleUntil { (tab.childFragmentManager.findFragmentById(R.id.container) as? DesignerHomePageFragment)?.isResumed == true })
    }

    /**
     * Pre-order list of a view and all of its descendants, root first.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
}
