package com.dratero.shop.search.presentation.categories

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.catalog.presentation.filters.FiltersFragment
import app.remoteconfig.FirebaseRemoteConfigManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.algolia.SearchDataSet
import java.io.File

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

    private fun openShirts(category: String = "Shirts") {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { category in texts() }
        tapText(main.requireView(), category)
        assertTrue(idleUntil { resumed(CategoryListFragment::class.java)?.view?.let { "All $category" in shown(it) } == true })
        tapText(resumed(CategoryListFragment::class.java)!!.requireView(), "All $category")
    }

    /** A category that no product is in (Skirts) opens its own listing, with no results, not the shop's products. */
    @Test
    fun anEmptyCategoryShowsNoResults() {
        openShirts("Skirts")
        assertTrue(texts().toString(), idleUntil { resumed(CategoryFragment::class.java) != null && activity.getString(R.string.no_results_text) in texts() })
        assertTrue(texts().toString(), "Linen Shirt" !in texts() && "Striped Dress" !in texts())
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

    /** The Shirts listing of the built-in search data with a second women's shirt (size M, blue, not on sale); then [block]. */
    private fun withTwoShirts(block: (CategoryFragment) -> Unit) {
        val set = SearchDataSet.load()
        val linen = set.records("en_products").first()
        val oxford = JsonObject(linen + mapOf("objectID" to JsonPrimitive("p7"), "name" to JsonPrimitive("Oxford Shirt"), "slug" to JsonPrimitive("oxford-shirt-p7"),
            "container_sizes" to Json.parseToJsonElement("""[{"id":"m","name":"M","meta":"m||M||1"}]"""),
            "color" to Json.parseToJsonElement("""{"id":"blue","meta":"blue||Blue||#1E4FD8"}"""), "labels" to JsonArray(emptyList()),
            "promotion_filter" to Json.parseToJsonElement("""{"id":"none","meta":"none||None"}""")))
        val file = File.createTempFile("search", ".json")
        file.writeText(JsonObject(mapOf("products" to JsonArray(listOf(linen, oxford)), "brands" to JsonArray(set.records("en_brands")),
            "categories" to JsonArray(set.records("en_categories")))).toString())
        System.setProperty(SearchDataSet.SETTING, file.path)
        try {
            openShirts()
            assertTrue(texts().toString(), idleUntil { texts().containsAll(listOf("Linen Shirt", "Oxford Shirt")) })
            block(resumed(CategoryFragment::class.java)!!)
        } finally {
            System.clearProperty(SearchDataSet.SETTING)
            file.delete()
        }
    }

    /** Filters → [row] → [value], then Show results on both filter screens, each enabled with the loaded count: the listing's products. */
    private fun filterBy(listing: Fragment, row: String, value: String): List<String> {
        listing.requireView().findViewById<View>(R.id.filtersButton).performClick()
        assertTrue(idleUntil { resumed(FiltersFragment::class.java)?.view?.let { shown(it).any { t -> t.startsWith(row) } } == true })
        tapText(resumed(FiltersFragment::class.java)!!.requireView(), row)
        assertTrue(idleUntil { resumed(FilterByFragment::class.java)?.view?.let { value in shown(it) } == true })
        tapText(resumed(FilterByFragment::class.java)!!.requireView(), value)
        assertTrue(idleUntil { resumed(FilterByFragment::class.java)?.view?.let { "$row (1)" in shown(it) } == true })
        showOneResult(resumed(FilterByFragment::class.java)!!)
        assertTrue(idleUntil { resumed(FiltersFragment::class.java) != null })
        showOneResult(resumed(FiltersFragment::class.java)!!)
        assertTrue(idleUntil { resumed(listing.javaClass) != null && listOf("Linen Shirt", "Oxford Shirt", "Wool Sweater").count { it in texts() } == 1 })
        return texts()
    }

    private fun showOneResult(screen: Fragment) {
        val button = screen.requireView().findViewById<TextView>(R.id.showResultsButton)
        assertTrue(button.text.toString(), idleUntil { button.isEnabled && button.text.toString() == screen.resources.getQuantityString(R.plurals.show_d_results, 1, 1) })
        button.performClick()
    }

    /** A size picked on the filter-by screen (FilterByFragment through Moxy) narrows the listing to the products of that size. */
    @Test
    fun aSizeFilterNarrowsTheListing() = withTwoShirts { listing ->
        val size = activity.getString(R.string.size)
        val shownAfter = filterBy(listing, size, "S")
        assertTrue(shownAfter.toString(), "Linen Shirt" in shownAfter && "Oxford Shirt" !in shownAfter)
    }

    /** The size filter's grid (the remote config's sizing_filters_with_schema_enabled) heads a group without a unit (the data's "||1" sizes) with its schema alone. */
    @Test
    fun aSizeGroupWithoutAUnitIsHeadedByItsSchemaAlone() {
        openShirts()
        assertTrue(idleUntil { "Linen Shirt" in texts() })
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS + ("sizing_filters_with_schema_enabled" to true))
        try {
            resumed(CategoryFragment::class.java)!!.requireView().findViewById<View>(R.id.filtersButton).performClick()
            val size = activity.getString(R.string.size)
            assertTrue(idleUntil { resumed(FiltersFragment::class.java)?.view?.let { shown(it).any { t -> t.startsWith(size) } } == true })
            tapText(resumed(FiltersFragment::class.java)!!.requireView(), size)
            fun sizes() = resumed(FilterByFragment::class.java)?.view?.let { shown(it) }.orEmpty()
            assertTrue(idleUntil { "S" in sizes() })
            assertTrue(sizes().toString(), "1" in sizes())
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS)
        }
    }

    /** The filters list the products' colours, and a colour narrows the listing to it. */
    @Test
    fun aColourFilterNarrowsTheListing() = withTwoShirts { listing ->
        val shownAfter = filterBy(listing, activity.getString(R.string.colors), "Blue")
        assertTrue(shownAfter.toString(), "Oxford Shirt" in shownAfter && "Linen Shirt" !in shownAfter)
    }

    /** With a filter on, the filters screen offers Reset (FilterView's show-clear command), which clears it: the listing shows every product again. */
    @Test
    fun resettingTheFiltersShowsTheWholeListingAgain() = withTwoShirts { listing ->
        filterBy(listing, activity.getString(R.string.size), "S")
        listing.requireView().findViewById<View>(R.id.filtersButton).performClick()
        val reset = activity.getString(R.string.reset_filters)
        assertTrue(idleUntil { resumed(FiltersFragment::class.java)?.view?.let { reset in shown(it) } == true })
        tapText(resumed(FiltersFragment::class.java)!!.requireView(), reset)
        assertTrue(idleUntil { resumed(FiltersFragment::class.java)?.view?.let { reset !in shown(it) } == true })
        resumed(FiltersFragment::class.java)!!.requireView().findViewById<View>(R.id.showResultsButton).performClick()
        assertTrue(texts().toString(), idleUntil { resumed(listing.javaClass) != null && texts().containsAll(listOf("Linen Shirt", "Oxford Shirt")) })
    }

    /** The listing shows its labels as chips; a tap on one narrows the listing to it, a second tap clears it; each product shows once. */
    @Test
    fun aLabelChipNarrowsTheListingAndASecondTapClearsIt() = withTwoShirts { listing ->
        val chips = listing.requireView().findViewById<View>(R.id.catalogLabelsLayout)
        assertTrue(idleUntil { chips.isShown && "Sale" in shown(chips) })
        fun shownOnce(name: String) = texts().count { it == name } == 1
        tapText(chips, "Sale")
        assertTrue(texts().toString(), idleUntil { shownOnce("Linen Shirt") && "Oxford Shirt" !in texts() })
        tapText(chips, "Sale")
        assertTrue(texts().toString(), idleUntil { shownOnce("Linen Shirt") && shownOnce("Oxford Shirt") })
    }

    /** A brand picked in a listing's filters keeps that brand's products. */
    @Test
    fun aBrandFilterKeepsTheBrandsProducts() {
        openShirts()
        assertTrue(idleUntil { "Linen Shirt" in texts() })
        val shownAfter = filterBy(resumed(CategoryFragment::class.java)!!, activity.getString(R.string.brands), "Northwind")
        assertTrue(shownAfter.toString(), "Linen Shirt" in shownAfter)
    }

    /** The brand page's filters narrow its products too (BrandPresenter reloads on each applied filter). */
    @Test
    fun aSizeFilterNarrowsTheBrandPage() {
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.brandsItem
        assertTrue(idleUntil { "Northwind" in texts() })
        tapText(main.requireView(), "Northwind")
        assertTrue(texts().toString(), idleUntil { texts().containsAll(listOf("Linen Shirt", "Wool Sweater")) })
        val shownAfter = filterBy(resumed(BrandFragment::class.java)!!, activity.getString(R.string.size), "M")
        assertTrue(shownAfter.toString(), "Wool Sweater" in shownAfter && "Linen Shirt" !in shownAfter)
    }
}
