/*
 * Drives AppActivity under Robolectric with VIEW intents carrying app-scheme and shop web links,
 * and checks which screen ends up on top of the visible tab. Most tests store a signed-in user
 * through the session config before building the activity; the guest test leaves that out to check
 * that the link waits for sign-in. Links arrive either at launch or later through
 * controller.newIntent, and since routing and loading finish after the call returns, most checks
 * poll with idleUntil. screenShown, await and views walk the fragment and view trees to find the
 * top screen, a shown fragment of a type, or the views under a root.
 */
package app.deeplink3

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDialog
import app.dialogs.UnsupportedDeepLinkDialog
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.menu.presentation.MenuFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.product.ProductFragment
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A link that reaches AppActivity in a VIEW intent opens its screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest : FreshProcessTest() {

    /**
     * App-scheme link whose last path segment is the product slug.
     */
    private val productLink = Uri.parse("dratero://product/organic-cotton-tee-1001")

    @Test
    fun viewIntentOfASignedInUserOpensTheLinkedProduct() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()

        // setup() runs create, start and resume, so the link in the launch intent is handled as
        // part of starting the activity.
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, productLink))
            .setup().get()

        // The product screen appears only after setup returns, so the check polls rather than
        // asserting once.
        assertTrue(idleUntil { productShown(activity) })
    }

    @Test
    fun shopLinksOpenTheirScreensOverTheMainScreen() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val controller = Robolectric.buildActivity(AppActivity::class.java, shopLink("/product/linen-tote-bag-1004")).setup()
        val activity = controller.get()
        assertTrue(idleUntil { productShown(activity) })
        // Kept to show that later links open inside the tabs and never replace the container's
        // main fragment.
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)

        // newIntent delivers the link to the running activity as a new intent instead of a fresh
        // launch.
        controller.newIntent(shopLink("/brands/bluefield/men"))
        assertTrue(idleUntil { screenShown(activity) is BrandFragment })
        controller.newIntent(shopLink("/products/women/designer"))
        assertTrue(idleUntil { screenShown(activity) is CategoryFragment })
        controller.newIntent(shopLink("/women/designers"))
        assertTrue(idleUntil { screenShown(activity) is DesignerHomePageFragment })
        // The same main fragment instance after all three links means each was opened within the
        // tab, not by rebuilding the main screen.
        assertSame(main, activity.supportFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun aLinkWhileTheProfileTabIsShownOpensItsPageOnTheHomeTab() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = controller.get()
        // Switches to the profile tab first, so the link below must also move the navigation back
        // to the home tab.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        // Waits until the profile tab's menu is shown, so the link is sent with that tab visible.
        await<MenuFragment>(activity)

        controller.newIntent(shopLink("/product/linen-tote-bag-1004"))
        assertTrue(idleUntil { productShown(activity) })
        assertEquals(R.id.homeItem, activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId)
    }

    @Test
    fun theDesignerPageEndsWithItsCategoriesWhoseTapOpensTheListing() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/designers")).setup().get()
        val page = { screenShown(activity) as? DesignerHomePageFragment }
        // The page needs a view and more than two adapter items before scrolling, so the list has
        // loaded past its first rows.
        assertTrue(idleUntil { (page()?.view != null) && (page()!!.recyclerView.adapter?.itemCount ?: 0) > 2 })
        val list = page()!!.recyclerView
        // The categories section is the last item, and its views exist only once it is scrolled
        // into view and bound.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Finds the header view, then the nested RecyclerView in the same parent; it yields null
        // until that item is bound, so it is re-run on each poll.
        val categories = { list.findViewById<View>(R.id.header)?.let { (it.parent as View).findViewById<RecyclerView>(R.id.recyclerView) } }
        assertTrue(idleUntil { (categories()?.childCount ?: 0) > 0 })
        // The categories heading must be among the views of the page list, matched against the
        // app's own string.
        assertTrue(views(list).any { it is TextView && it.text == activity.getString(R.string.categories) })

        // The first category, Shirts (/women/designer/shirts), lists the designer brands' shirts.
        categories()!!.getChildAt(0).performClick()
        // Only shown text views count, so text in hidden views cannot satisfy the check; the
        // lambda re-reads the current screen on each poll.
        val texts = { views(screenShown(activity)!!.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        assertTrue(idleUntil { screenShown(activity) is CategoryFragment && "Linen Shirt" in texts() })
    }

    @Test
    fun aGuestsLinkOpensOnceSignedIn() {
        // No user is stored here, so the app starts as a guest.
        val controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        val activity = controller.get()
        assertTrue(idleUntil { screenShown(activity) is HomePageFragment })
        controller.newIntent(shopLink("/product/linen-tote-bag-1004"))
        // The link is held in the deep-link handler instead of opened, while the home page stays
        // on top.
        assertTrue(idleUntil { activity.appLaunchInteractor.deepLinks.deepLinkHandler.currentUri != null })
        assertTrue("kept for after sign-in", screenShown(activity) is HomePageFragment)

        // Signs the guest session out through the profile menu and its confirm dialog, then signs
        // in from the welcome screen with the login form.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        await<MenuFragment>(activity).requireView().findViewById<View>(R.id.logoutMenuItem).performClick()
        await<ConfirmDialog>(activity).requireDialog().findViewById<View>(R.id.confirmButton).performClick()
        await<WelcomeFragment>(activity).requireView().findViewById<View>(R.id.logInButton).performClick()
        val login = await<LoginFragment>(activity).requireView()
        login.findViewById<EditText>(R.id.email_input).setText("anna@example.com")
        login.findViewById<EditText>(R.id.password_input).setText("secret123")
        login.findViewById<View>(R.id.login_button).performClick()

        // The held link opens after sign-in without being sent again.
        assertTrue(idleUntil { productShown(activity) })
    }

    @Test
    fun aLinkOfAnotherStoreTellsWhoseItIsAndOffersToChangeTheStore() {
        // A web link on another store's host, sent with no user stored.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.de/product/linen-tote-bag-1004"))
        val activity = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()

        val dialog = await<UnsupportedDeepLinkDialog>(activity).requireDialog()
        val text = dialog.findViewById<TextView>(R.id.titleView).text.toString()
        // The dialog text must name both the link's store and the current one; the text doubles as
        // the failure message.
        assertTrue(text, text.contains("Deutsch (EUR)") && text.contains("English (EUR)"))
        dialog.findViewById<View>(R.id.actionButton).performClick()
        // The dialog's action leads to the language menu where the store can be changed.
        assertTrue(idleUntil { screenShown(activity) is MenuLanguageFragment })
    }

    /**
     * Searches the whole fragment tree, since dialogs and tab screens sit in child managers; a
     * fragment counts once it has a view or, for a DialogFragment, a dialog. Fails with the type's
     * simple name if none appears, otherwise returns the first match.
     */
    private inline fun <reified T : Fragment> await(activity: AppActivity): T {
        val shown = { activity.supportFragmentManager.all().filterIsInstance<T>().firstOrNull { it.view != null || (it as? DialogFragment)?.dialog != null } }
        assertTrue("no ${T::class.simpleName}", idleUntil { shown() != null })
        return shown()!!
    }

    /**
     * Depth-first: each fragment comes before the fragments of its own child manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun aSearchLinkWithNoHitsShowsNoResultsAndThePopularBrands() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        // A search link whose query matches no product.
        val activity = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/search?q=zzzq")).setup().get()

        // Yields false until the shown screen has a view, then looks for the no-results text among
        // all its views.
        assertTrue(idleUntil { screenShown(activity)?.view?.let { views(it).any { v -> v is TextView && v.text == activity.getString(R.string.no_results_text) } } == true })
        // The popular brands view must appear in the same screen as the no-results text.
        assertTrue(idleUntil { views(screenShown(activity)!!.requireView()).any { it is PopularBrandsView } })
    }

    /** A search link's filters (here a top price) narrow its results. */
    @Test
    fun aSearchLinkAppliesItsFilters() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        // max_price=35 must keep Linen tote bag and leave out Linen Shirt, though both names match
        // the query.
        val activity = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/search?q=linen&max_price=35")).setup().get()
        val texts = { screenShown(activity)?.view?.let { views(it) }.orEmpty().filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        assertTrue(texts().toString(), idleUntil { "Linen tote bag" in texts() })
        // Checked once, right after the tote bag appears, so the shirt must be absent from that
        // same loaded list.
        assertTrue(texts().toString(), "Linen Shirt" !in texts())
    }

    @Test
    fun aCollectionLinkOpensTheCollectionWithItsTitleAndProducts() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/collections/essentials")).setup().get()

        assertTrue(idleUntil { screenShown(activity) is CollectionFragment })
        val texts = { views(screenShown(activity)!!.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        // A visible text starting with the euro sign shows that product prices, not only the
        // title, have loaded.
        assertTrue(texts().toString(), idleUntil { texts().contains("Everyday essentials") && texts().any { it.startsWith("€") } })
    }

    @Test
    fun saleLinksListTheShopsClearanceProducts() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val controller = Robolectric.buildActivity(AppActivity::class.java, shopLink("/women/sale")).setup()
        val texts = { views(screenShown(controller.get())!!.requireView()).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() } }
        // Requires both sale items and no Wool Sweater, so a listing that includes non-sale
        // products fails.
        val saleListed = { (screenShown(controller.get()) as? CategoryFragment)?.view != null && texts().containsAll(listOf("Linen Shirt", "Striped Dress")) && "Wool Sweater" !in texts() }
        assertTrue(idleUntil(saleListed))

        val first = screenShown(controller.get())
        // The second URL form of the sale listing must give the same result.
        controller.newIntent(shopLink("/products/women/sale"))
        // The !== check demands a new screen instance, so the listing cannot pass on the one left
        // by the first link.
        assertTrue(idleUntil { screenShown(controller.get()) !== first && saleListed() })
    }

    @Test
    fun theForceLogoutLinkSignsTheMemberOutToTheWelcomeScreen() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        // A user is stored first so the link has a signed-in session to end.
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("dratero://force-logout"))).setup().get()

        await<WelcomeFragment>(activity)
    }

    /**
     * Depth-first list of a view and all its descendants, the view itself first; a view that is
     * not a ViewGroup yields only itself.
     */
    private fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())

    /**
     * Wraps a path on the shop's https host in a VIEW intent, the way a browser link arrives.
     */
    private fun shopLink(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example.com$path"))
}

/** The visible tab shows the product screen. */
internal fun productShown(activity: AppActivity): Boolean = screenShown(activity) is ProductFragment

/** The screen on top of the main screen's visible tab. */
internal fun screenShown(activity: AppActivity): Fragment? {
    // Null until the activity's container holds the main fragment, so callers can poll on this
    // from the first frame.
    val main = activity.supportFragmentManager.findFragmentById(R.id.container) ?: return null
    // Takes the first child of the main fragment that is not hidden as the visible tab; null if it
    // has none.
    val tab = main.childFragmentManager.fragments.firstOrNull { !it.isHidden } ?: return null
    // findFragmentById yields the most recently added fragment in the tab's container, so the
    // topmost pushed screen is returned.
    return tab.childFragmentManager.findFragmentById(R.id.container)
}
