/*
 * Drives the search tab's text search through the real AppActivity. Each test opens the tab from
 * the bottom navigation and taps the root screen's search field to reach TextSearchFragment. It
 * then types a query and polls the shown texts until the expected rows appear. Recursive helpers
 * collect shown TextViews and ProductItemViews and climb to a clickable parent. Two tests swap the
 * search data by writing a temporary JSON file named by SearchDataSet.SETTING, which is cleared
 * and deleted in finally.
 */
package com.dratero.shop.search.presentation.textsearch

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import app.di.DataComponent
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.search.SearchCatalogFragment
import com.dratero.shop.core.presentation.widgets.ProductItemView
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.dratero.shop.search.presentation.categories.SearchFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import main.nav.BaseTabFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.algolia.SearchDataSet
import java.io.File

/** The search tab's text search, for a guest (no member id), answered by the search stand-in. */
@RunWith(RobolectricTestRunner::class)
class TextSearchFragmentTest : FreshProcessTest() {

    /**
     * Depth-first walk; a null or non-group view gives an empty list, so a view that does not
     * exist yet can be passed while polling.
     */
    private fun texts(view: View?): List<TextView> =
        if (view is TextView && view.isShown) listOf(view) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    private fun shown(view: View?) = texts(view).map { it.text.toString() }

    /**
     * Each step waits for the one before: the SEARCH tab's view, then SearchFragment's view, then
     * the click, then TextSearchFragment's view. The waits' results are not asserted; the
     * following lookups throw if the state was not reached.
     */
    private fun openTextSearch(): BaseTabFragment {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { main.childFragmentManager.findFragmentByTag("SEARCH")?.view != null }
        val tab = main.childFragmentManager.findFragmentByTag("SEARCH") as BaseTabFragment
        // The search field of the tab's root (SearchFragment) opens the text search.
        idleUntil { tab.childFragmentManager.fragments.any { it is SearchFragment && it.view != null } }
        // The field is looked up from the tab's view because SearchFragment is a child of the tab.
        tab.requireView().findViewById<View>(R.id.searchTextView).performClick()
        idleUntil { tab.childFragmentManager.fragments.any { it is TextSearchFragment && it.view != null } }
        return tab
    }

    @Test
    fun aGuestsTextSearchFindsProducts() {
        val tab = openTextSearch()
        // No submit is pressed: the results are expected from the text change alone.
        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("linen")
        assertTrue(shown(tab.view).toString(), idleUntil { "Linen Shirt" in shown(tab.view) })
    }

    /** A found product opens its product page, from the GraphQL stand-in's data (one data set with the search's). */
    @Test
    fun aFoundProductOpensItsProductPage() {
        val tab = openTextSearch()
        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("dress")
        assertTrue(shown(tab.view).toString(), idleUntil { "Striped Dress" in shown(tab.view) })
        // tap climbs from the name's TextView to the row that holds the click listener.
        tap(texts(tab.view).first { it.text.toString() == "Striped Dress" })
        // A lambda so that each poll looks up the container again and sees the fragment that
        // replaces the results.
        val page = { tab.childFragmentManager.findFragmentById(R.id.container) as? ProductFragment }
        assertTrue(idleUntil { page()?.view?.let { shown(it).containsAll(listOf("Striped Dress", "Harbor Lane")) } == true })
    }

    /** A brand suggestion opens the brand's page on the tab that is shown. */
    @Test
    fun aBrandSuggestionOpensTheBrandsPage() {
        // Searches from the main screen's view, so the brand page is found on whichever tab shows
        // it.
        val main = openTextSearch().requireParentFragment()
        main.requireView().findViewById<EditText>(R.id.searchEditText).setText("harbor")
        // Suggestion rows read as the lowercase brand name, " · ", then "Brand".
        assertTrue(shown(main.view).toString(), idleUntil { "harbor lane · Brand" in shown(main.view) })
        texts(main.view).first { it.text.toString() == "harbor lane · Brand" }.performClick()
        // Takes the first visible tab's visible BrandFragment, or null while none is shown.
        val page = { main.childFragmentManager.fragments.firstNotNullOfOrNull { tab -> tab.takeIf { it.isVisible }?.childFragmentManager?.fragments?.firstOrNull { it is BrandFragment && it.isVisible } } }
        assertTrue(idleUntil { page()?.view?.let { "Harbor Lane" in shown(it) } == true })
    }

    /** A signed-in user's tap on a found product's heart shows the product favourited, and a second tap takes it out again. */
    @Test
    fun aFoundProductsHeartShowsItsNewFavouriteState() {
        // The component is cast to reach the data component. The login and the following getUser
        // are blocked on, so the user is signed in before the activity starts.
        val app = App.getComponent() as app.di2.AppComponent
        (app.coreComponent as DataComponent).appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        val tab = openTextSearch()
        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("linen")
        assertTrue(shown(tab.view).toString(), idleUntil { "Linen Shirt" in shown(tab.view) })
        // heart is looked up again on each call because the list's row views can be rebound after
        // a change.
        fun heart() = productViews(tab.requireView()).first { "Linen Shirt" in shown(it) }.findViewById<View>(R.id.favouriteButton)
        // Each tap's request runs at once, so it has ended (and the next tap is taken) when the heart changes.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The starting state is recorded instead of assumed, so the test holds whether or not the
        // product starts out favourited.
        val before = heart().isSelected
        heart().performClick()
        assertTrue(idleUntil { heart().isSelected != before })
        heart().performClick()
        assertTrue(idleUntil { heart().isSelected == before })
    }

    /**
     * Like texts, but it collects ProductItemViews and does not search inside one.
     */
    private fun productViews(view: View): List<ProductItemView> =
        if (view is ProductItemView) listOf(view) else (view as? ViewGroup)?.children?.flatMap { productViews(it) }?.toList().orEmpty()

    /** Clicks [view], or the nearest of its parents that takes clicks. */
    private fun tap(view: View) {
        var target = view
        // A parent that is not a View ends the climb with a ClassCastException.
        while (!target.hasOnClickListeners()) target = target.parent as View
        target.performClick()
    }

    /** More than six found products offer all of them, which open in the search results screen. */
    @Test
    fun showingAllFoundProductsOpensTheSearchResults() {
        val set = SearchDataSet.load()
        val shirt = set.records("en_products").first()
        // Seven copies of the first product with ids p1 to p7 and names "Linen Shirt 1" to "Linen
        // Shirt 7"; seven is more than six, which brings up the show-all row. The file holds only
        // products and categories.
        val shirts = (1..7).map { JsonObject(shirt + mapOf("objectID" to JsonPrimitive("p$it"), "name" to JsonPrimitive("Linen Shirt $it"))) }
        val file = File.createTempFile("search", ".json")
        file.writeText(JsonObject(mapOf("products" to JsonArray(shirts), "categories" to JsonArray(set.records("en_categories")))).toString())
        // Set before the activity is built, so the search reads the temporary file.
        System.setProperty(SearchDataSet.SETTING, file.path)
        try {
            val tab = openTextSearch()
            tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("linen")
            // The label is the plural for 7; rows are matched with endsWith because the row's text
            // may carry more before it.
            val all = tab.resources.getQuantityString(R.plurals.show_d_results, 7, 7)
            assertTrue(shown(tab.view).toString(), idleUntil { texts(tab.view).any { it.text.endsWith(all) } })
            texts(tab.view).first { it.text.endsWith(all) }.performClick()

            assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is SearchCatalogFragment && it.isResumed } })
            val results = tab.childFragmentManager.fragments.first { it is SearchCatalogFragment }
            // The trailing space matches only the numbered copies.
            assertTrue(shown(results.view).toString(), idleUntil { shown(results.view).any { it.startsWith("Linen Shirt ") } })
            // The shop's ribbon shows above the results.
            val ribbon = results.requireView().findViewById<View>(R.id.ribbonsView)
            assertTrue(idleUntil { ribbon.isShown && "10% welcome discount: use WELCOME10" in shown(ribbon) })
        } finally {
            // Runs even when an assertion fails, so later tests get the built-in data again.
            System.clearProperty(SearchDataSet.SETTING)
            file.delete()
        }
    }

    /**
     * A search that finds nothing shows the no-results row (TextSearchEmptyDelegate) and the
     * recommended products' carousel (RecommendedProductsDelegate).
     */
    @Test
    fun aSearchThatFindsNothingShowsTheNoResultsRowAndTheRecommendations() {
        val tab = openTextSearch()
        // The query matches none of the data's products.
        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("zzqx")
        // Both texts come from resources, so the check follows the app's strings.
        val noResults = tab.getString(R.string.no_results_text)
        val recommended = tab.getString(R.string.you_might_like_these)
        assertTrue(shown(tab.view).toString(), idleUntil { shown(tab.view).containsAll(listOf(noResults, recommended)) })
    }
}
