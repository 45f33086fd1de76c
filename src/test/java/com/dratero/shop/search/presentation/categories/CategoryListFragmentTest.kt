package com.dratero.shop.search.presentation.categories

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dratero.shop.App
import com.dratero.shop.FreshProcess
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphqlBackend

/** The search tab's category tree of the member's shop, from the search stand-in, and a tapped category's products. */
@RunWith(RobolectricTestRunner::class)
class CategoryListFragmentTest {

    init {
        FreshProcess.reset()
        System.setProperty(GraphqlBackend.SETTING, "local")
    }

    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    private val activity by lazy {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }
    private val main get() = activity.supportFragmentManager.findFragmentById(R.id.container)!!

    private fun shown(view: View): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { shown(it) }?.toList().orEmpty()

    private fun texts() = shown(main.requireView())

    @Test
    fun searchTabListsTheCategoriesOfTheMembersShop() {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { "Shirts" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Dresses", "Knitwear", "Shirts")))
        assertTrue("Jeans" !in texts())
    }

    @Test
    fun tappingALeafCategoryOpensItsProductListing() {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { "Shirts" in texts() }
        fun row(view: View): View? = if (view is TextView && view.text.toString() == "Shirts") view
            else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { row(it) }
        (row(main.requireView())!!.parent as View).performClick()

        val tab = main.childFragmentManager.findFragmentByTag("SEARCH")!!
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is CategoryFragment && it.isResumed } })
        assertTrue(texts().toString(), idleUntil { "Linen Shirt" in texts() })
    }
}
