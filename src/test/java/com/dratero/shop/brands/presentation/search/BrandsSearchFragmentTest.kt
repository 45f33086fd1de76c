/*
 * Opens the brands tab for a stored member and reads what its list shows. Text is collected by
 * walking the view tree depth first. The tab is made lazily on first use: storing the user comes
 * first so the activity starts signed in, then the brands item is selected and the test waits for
 * the tab's view. Typing into the search field is expected to narrow the list, and tapping a row
 * is expected to open a brand page inside the tab.
 */
package com.dratero.shop.brands.presentation.search

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The brands tab lists the brands of the member's shop from the search stand-in in A-Z order, narrows them as the user types and opens a tapped brand's page with its products. */
@RunWith(RobolectricTestRunner::class)
class BrandsSearchFragmentTest : FreshProcessTest() {

    /**
     * Leaf text views give their text, view groups the texts of their children in order, and any
     * other view gives nothing.
     */
    private fun names(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { names(it) }?.toList().orEmpty()

    /**
     * The user is stored before the activity is built, so the tab loads brands for member-1.
     */
    private val tab by lazy {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.brandsItem
        idleUntil { main.childFragmentManager.findFragmentByTag("BRANDS")?.view != null }
        // Throws if the wait ran out with no BRANDS fragment, failing the test instead of
        // retrying.
        main.childFragmentManager.findFragmentByTag("BRANDS")!!
    }
    /**
     * Looked up again on each use, so a list the tab rebuilds is still found.
     */
    private val list get() = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)

    @Test
    fun brandsOfTheMembersShopShowFromAToZ() {
        // The wait's result is ignored; a list that never reaches four names fails on the
        // comparison below.
        idleUntil { names(list).size == 4 }
        assertEquals(listOf("Atelier Nord", "Harbor Lane", "Maison Verde", "Northwind"), names(list))
    }

    @Test
    fun typingNarrowsTheBrandsAndTappingOneOpensItsPageWithItsProducts() {
        idleUntil { names(list).size == 4 }
        // A lower-case query that should leave only Northwind, so the match has to ignore case;
        // Atelier Nord has no "north" in it.
        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("north")
        assertTrue(names(list).toString(), idleUntil { names(list) == listOf("Northwind") })

        // The view holder is null if the row is not laid out, which the wait above makes unlikely.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is BrandFragment && it.screenArgs.slug == "northwind" } })
        val page = tab.childFragmentManager.fragments.first { it is BrandFragment }.requireView().findViewById<RecyclerView>(R.id.recycler)
        // The message shows what the page held when the wait ran out.
        assertTrue(names(page).toString(), idleUntil { names(page).containsAll(listOf("Linen Shirt", "Wool Sweater")) })
    }
}
