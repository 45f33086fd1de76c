package com.dratero.shop.search.presentation.categories

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.catalog.presentation.filters.FiltersFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search tab's root rows of the member's shop, the category tree of a row, from the search stand-in, and a tapped category's products. */
@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest : FreshProcessTest() {

    private val activity by lazy {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }
    private val main get() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun shown(view: View): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { shown(it) }?.toList().orEmpty()

    private fun texts() = shown(main.requireView())

    /**
     * The search tab's root (SearchFragment) lists the shop's navigation items: its collections'
     * links and its top-level categories; the gender tabs change the shop.
     */
    @Test
    fun searchTabListsTheRootRowsOfTheMembersShop() {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        assertTrue(texts().toString(), idleUntil { texts().containsAll(listOf("Essentials", "Dresses", "Knitwear", "Shirts")) })
        assertTrue("Jeans" !in texts())

        // The gender tabs' pick changes the shop, and its rows.
        fun tabs(view: View): TabLayout? = view as? TabLayout ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { tabs(it) }
        val men = tabs(resumed(SearchFragment::class.java)!!.requireView())!!.getTabAt(1)!!
        men.view.isPressed = true
        men.select()
        assertTrue(texts().toString(), idleUntil { "Jeans" in texts() && "Knitwear" !in texts() })
    }

    /** A root row, then the category list's "All" row, open the category's products. */
    @Test
    fun tappingALeafCategoryOpensItsProductListing() {
        openShirts()
        val tab = main.childFragmentManager.findFragmentByTag("SEARCH")!!
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is CategoryFragment && it.isResumed } })
        assertTrue(texts().toString(), idleUntil { "Linen Shirt" in texts() })
    }

    private fun openShirts() {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { "Shirts" in texts() }
        tapText(main.requireView(), "Shirts")
        assertTrue(idleUntil { resumed(CategoryListFragment::class.java)?.view?.let { "All Shirts" in shown(it) } == true })
        tapText(resumed(CategoryListFragment::class.java)!!.requireView(), "All Shirts")
    }

    private fun <T : Fragment> resumed(type: Class<T>): T? {
        fun all(fragment: Fragment): List<Fragment> = listOf(fragment) + fragment.childFragmentManager.fragments.flatMap { all(it) }
        return all(main).filterIsInstance(type).firstOrNull { it.isResumed }
    }

    private fun tapText(root: View, text: String) {
        fun find(view: View): View? = if (view is TextView && view.isShown && view.text.toString().substringBefore(" (") == text) view
            else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        var view = find(root)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** The filter-by screen (FilterByFragment, its presenter through Moxy) lists the listing's sizes and returns to the filters. */
    @Test
    fun theSizeFilterListsTheListingsSizes() {
        openShirts()
        assertTrue(idleUntil { resumed(CategoryFragment::class.java) != null })
        assertTrue(texts().toString(), idleUntil { "Linen Shirt" in texts() })

        resumed(CategoryFragment::class.java)!!.requireView().findViewById<View>(R.id.filtersButton).performClick()
        val size = activity.getString(R.string.size)
        assertTrue(idleUntil { resumed(FiltersFragment::class.java)?.view?.let { shown(it).any { t -> t.startsWith(size) } } == true })
        tapText(resumed(FiltersFragment::class.java)!!.requireView(), size)
        assertTrue(idleUntil { resumed(FilterByFragment::class.java)?.view?.let { "S" in shown(it) } == true })
        resumed(FilterByFragment::class.java)!!.requireView().findViewById<View>(R.id.showResultsButton).performClick()
        assertTrue(idleUntil { resumed(FiltersFragment::class.java) != null })
    }
}
