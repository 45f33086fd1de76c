package com.dratero.shop.home.presentation

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AsyncDelegationAdapter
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab's pages that links open: the conscious and designer pages and the popular categories. */
@RunWith(RobolectricTestRunner::class)
class PavilionPagesTest : FreshProcessTest() {

    private val activity by lazy {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        Robolectric.buildActivity(AppActivity::class.java).setup().get()
    }

    private fun texts(view: View?): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> open(link: String): T? {
        idleUntil { activity.appLaunchInteractor.deepLinks.deepLinkHandler.handlers.isNotEmpty() }
        assertTrue(activity.appLaunchInteractor.deepLinks.handle(Uri.parse("https://www.shop.example.com$link"), false, null))
        idleUntil { fragments(activity.supportFragmentManager).any { it is T && it.isResumed } }
        return fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull()
    }

    @Test
    fun consciousLinkOpensTheConsciousPageWithItsRows() {
        val page = open<ConsciousHomePageFragment>("/shop/women/conscious")!!
        assertTrue(texts(page.view).toString(), idleUntil { texts(page.view).containsAll(listOf("Ethically rated brand", "New in", "Striped Dress")) })
    }

    /**
     * The popular categories (the GraphQL stand-in's) are the search data set's too: a tap opens the category's listing,
     * the men's Shirts' own (the listing looks the category up by its slug alone, and the women's Shirts have another).
     */
    @Test
    fun categoriesLinkListsThePopularCategories() {
        val page = open<AllPopularCategoriesFragment>("/men/categories")!!
        assertTrue(texts(page.view).toString(), idleUntil { texts(page.view).containsAll(listOf("Shirts", "Jeans")) })
        var shirts: View = views(page.requireView()).first { it is TextView && it.text.toString() == "Shirts" }
        while (!shirts.hasOnClickListeners()) shirts = shirts.parent as View
        shirts.performClick()
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is CategoryFragment && it.isResumed && "Cotton T-Shirt" in texts(it.view) } })
    }

    /** The designer page's new-in header opens the designer listing (DesignersRoute), which lists the designer brands' products. */
    @Test
    fun theDesignerPagesNewInHeaderOpensTheDesignerListing() {
        val list = open<DesignerHomePageFragment>("/women/designers")!!.recyclerView
        assertTrue(idleUntil { list.children.any { "New in" in texts(it) } })
        list.children.first { "New in" in texts(it) }.findViewById<View>(R.id.sectionHeader).performClick()
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is CategoryFragment && it.isResumed && texts(it.view).containsAll(listOf("Designer", "Linen Shirt")) } })
    }

    /** The designer page shows its designers row (three designer brands), whose view all opens the designers' list (DesignersListRoute). */
    @Test
    fun theDesignerPageShowsItsDesignersRow() {
        val list = open<DesignerHomePageFragment>("/women/designers")!!.recyclerView
        assertTrue(idleUntil { list.children.any { "Designers" in texts(it) } })
        val row = list.children.first { "Designers" in texts(it) }
        val brands = (row.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsyncDelegationAdapter<*>).differ.currentList
        assertEquals(listOf("Northwind", "Atelier Nord", "Maison Verde"), brands.map { (it as BrandData).name })
        row.findViewById<View>(R.id.header).performClick()
        assertTrue(idleUntil { fragments(activity.supportFragmentManager).any { it is BrandsSearchFragment && it.isResumed } })
    }

    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
}
