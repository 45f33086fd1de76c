/*
 * Opens the app's home tab and checks its feed: the new-in carousel, featured brands per shop, the
 * ribbon, embedded messages, favourites hearts and dot, pull to refresh and promotion reports.
 * Most cases find the home page through the nested fragments under the "HOME" tag, wait with
 * idleUntil, and read what is on screen as text via texts, so a row counts only once it is bound
 * to a visible child of the list. The last three cases build row delegates directly and bind view
 * holders by hand, without the fragment.
 */
package com.dratero.shop.home.presentation

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.AsyncDelegationAdapter
import app.banner.EmbeddedImpressionTracker
import app.banner.NotificationsCarouselAdapter
import app.banner.NotificationsCarouselItem
import app.home2.HomePageCardData
import app.home2.HomePageNewProductsCarouselItem
import app.home2.HomePagePopularCategoriesItem
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.home.presentation.categories.AllPopularCategoriesFragment
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.ProductItemView
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableEmbeddedMessage
import com.iterable.iterableapi.IterableEmbeddedMessageElements
import com.iterable.iterableapi.IterableEmbeddedMessageElementsDefaultAction
import com.iterable.iterableapi.IterableEmbeddedMessageMetadata
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import homepage.HomePageCardDelegate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.Duration
import java.time.Instant
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import app.dispatch3.FavouriteType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home tab's feed, from the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest : FreshProcessTest() {

    /**
     * Collects the texts of all TextViews under a view, depth first; a null view or one that is
     * neither a TextView nor a ViewGroup gives an empty list.
     */
    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    /**
     * The home page sits in the container of the child tagged "HOME" inside the activity's
     * container; this gives null until all three exist.
     */
    private fun home(): HomePageFragment? = activity.supportFragmentManager.findFragmentById(R.id.container)
        ?.childFragmentManager?.findFragmentByTag("HOME")?.childFragmentManager?.findFragmentById(R.id.container) as? HomePageFragment

    @Test
    fun homeTabShowsTheNewInCarouselOfTheShop() {
        assertTrue(idleUntil { home()?.homeAdapter?.items.orEmpty().any { it is HomePageNewProductsCarouselItem } })
        val carousel = home()!!.homeAdapter.items.filterIsInstance<HomePageNewProductsCarouselItem>().single()
        // The exact seven names in feed order, so any change in the feed's data or order fails
        // here.
        assertEquals(listOf("Striped Dress", "Wool Sweater", "Linen Shirt", "Suede ankle boots", "Leather loafers", "Linen tote bag", "Hemp sneakers"), carousel.data.products.map { it.name })
        // Besides the item in the adapter, the row's header must be drawn.
        assertTrue(idleUntil { "New in" in texts(home()!!.view) })
    }

    @Test
    fun homeTabShowsTheFeaturedBrandsRow() {
        assertTrue(idleUntil { "Featured brands" in texts(home()?.view) })
        // single fails if no visible child, or more than one, has the header text.
        val row = home()!!.binding.recyclerView.children.single { "Featured brands" in texts(it) }
        // The brands are read from the nested adapter's current list, not from its views, so
        // brands off screen count too.
        val brands = (row.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsyncDelegationAdapter<*>).differ.currentList
        assertEquals(listOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), brands.map { (it as BrandData).name })
    }

    /**
     * Null until the row is on screen; singleOrNull keeps a poll going instead of failing.
     */
    private fun featuredBrands(): List<String>? = home()?.binding?.recyclerView?.children?.singleOrNull { "Featured brands" in texts(it) }
        ?.let { row -> (row.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsyncDelegationAdapter<*>).differ.currentList.map { (it as BrandData).name } }

    /** A picked shop shows its own featured brands, and stays picked after a brand page and back. */
    @Test
    fun aPickedShopStaysPickedAfterABrandPageAndBack() {
        assertTrue(idleUntil { featuredBrands() == listOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde") })
        val tabs = home()!!.binding.shopTypesTabLayout
        // Each shop's tab is found by its tag, not its position; the shops are picked in order, so
        // Men is the last one selected.
        for ((shop, brands) in listOf(GenderType.Kids to listOf("Harbor Lane"), GenderType.Women to listOf("Northwind", "Harbor Lane", "Atelier Nord", "Maison Verde"), GenderType.Men to listOf("Bluefield"))) {
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.tag == shop }.select()
            // The message is built before the wait, so it shows the brands as they were when the
            // tab was picked.
            assertTrue(featuredBrands().toString(), idleUntil { featuredBrands() == brands })
        }
        val row = home()!!.binding.recyclerView.children.single { "Featured brands" in texts(it) }
        val brands = row.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { brands.findViewHolderForAdapterPosition(0) != null })
        // A tap on the first brand of the Men shop opens its brand page in the home tab's
        // container.
        brands.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(idleUntil { (homeTab(activity).childFragmentManager.findFragmentById(R.id.container) as? BrandFragment)?.isResumed == true })
        activity.onBackPressed()
        // After back, the page must be resumed again and still show the Men shop's single brand.
        assertTrue(idleUntil { home()?.isResumed == true && featuredBrands() == listOf("Bluefield") })
        // The tab layout and the presenter must both still hold Men, not only the shown brands.
        assertEquals(GenderType.Men, home()!!.binding.shopTypesTabLayout.run { getTabAt(selectedTabPosition)!!.tag })
        assertEquals(GenderType.Men, home()!!.presenter.genderType)
    }

    @Test
    fun homeTabShowsTheShopsRibbon() {
        // isShown holds only once the view and all its parents are visible.
        assertTrue(idleUntil { home()?.binding?.ribbonTextView?.isShown == true })
        assertEquals("10% welcome discount: use WELCOME10", home()!!.binding.ribbonTextView.text.toString())
    }

    @Test
    fun anEmbeddedMessageForTheHomePageShowsAndItsTapOpensItsLink() {
        val link = "https://www.dratero.com/product/linen-tote-bag-1004"
        // The messages are set for the placement id that the presenter asks for.
        IterableApi.getInstance().embeddedManager.setMessages(HomePagePresenter.HOME_PLACEMENT_ID, listOf(IterableEmbeddedMessage(
            IterableEmbeddedMessageMetadata("m-1", HomePagePresenter.HOME_PLACEMENT_ID),
            IterableEmbeddedMessageElements("Summer sale", "Up to 30% off", defaultAction = IterableEmbeddedMessageElementsDefaultAction("openUrl", link)),
        )))
        // Waits for the first load, so the refresh below is a second load that reads the messages.
        assertTrue(idleUntil { home()?.presenter?.homePageData != null })
        home()!!.presenter.refresh()
        // The new row comes in above the rows on screen.
        assertTrue(idleUntil { home()!!.homeAdapter.items.firstOrNull() is NotificationsCarouselItem })
        // The new row lies above the visible ones, so the list is scrolled to the top to bind it.
        home()!!.binding.recyclerView.scrollToPosition(0)
        assertTrue(idleUntil { "Summer sale" in texts(home()!!.view) })

        home()!!.view!!.findViewById<View>(R.id.secondCard).performClick()
        // The link is expected as the data of the next activity the app starts.
        assertEquals(link, shadowOf(activity.application).nextStartedActivity.dataString)
    }

    @Test
    fun rowsOnScreenAreReportedWithoutAnError() {
        val errors = mutableListOf<Throwable>()
        // Errors that Rx cannot pass to a subscriber go here instead of failing the run, so the
        // test can assert none occurred.
        RxJavaPlugins.setErrorHandler { errors += it }
        assertTrue(idleUntil { "Featured brands" in texts(home()?.view) })
        // The visible rows are reported half a second after the list settles.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // An empty list means no row report ended in an undelivered error.
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** A featured brand's tap opens its brand page with the brand's products from the search stand-in. */
    @Test
    fun aFeaturedBrandOpensItsPageWithItsProducts() {
        assertTrue(idleUntil { "Featured brands" in texts(home()?.view) })
        val row = home()!!.binding.recyclerView.children.single { "Featured brands" in texts(it) }
        val brands = row.findViewById<RecyclerView>(R.id.recyclerView)
        // The row shows Northwind, then Harbor Lane (logos only).
        brands.scrollToPosition(1)
        assertTrue(idleUntil { brands.findViewHolderForAdapterPosition(1) != null })
        brands.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The brand page opens in the container of the child tagged "HOME".
        val tab = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.findFragmentByTag("HOME")!!
        // A product name on the brand page shows that the brand's products have loaded.
        assertTrue(idleUntil { (tab.childFragmentManager.findFragmentById(R.id.container) as? BrandFragment)?.view?.let { "Striped Dress" in texts(it) } == true })
    }

    /** The new-in row's header opens the shop's new-in listing (NewItemsRoute) with the shop's new products. */
    @Test
    fun theNewInHeaderOpensTheShopsNewInListing() {
        assertTrue(idleUntil { home()?.binding?.recyclerView?.children.orEmpty().any { "New in" in texts(it) } })
        // The header of the new-in row, found as a visible child of the list, is what is tapped.
        home()!!.binding.recyclerView.children.single { "New in" in texts(it) }.findViewById<View>(R.id.sectionHeader).performClick()
        val tab = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.findFragmentByTag("HOME")!!
        // The listing must show both the new-in title and a new product.
        assertTrue(idleUntil { (tab.childFragmentManager.findFragmentById(R.id.container) as? CategoryFragment)?.view?.let { "New in" in texts(it) && "Striped Dress" in texts(it) } == true })
    }

    /** The popular categories row, brought on screen. */
    private fun popularCategories(): View {
        assertTrue(idleUntil { home()?.homeAdapter?.items.orEmpty().any { it is HomePagePopularCategoriesItem } })
        // The item's index in the adapter is used as its position in the list.
        home()!!.binding.recyclerView.scrollToPosition(home()!!.homeAdapter.items.indexOfFirst { it is HomePagePopularCategoriesItem })
        // The row is returned only once both its header and a category are bound on screen.
        assertTrue(idleUntil { home()!!.binding.recyclerView.children.any { "Popular categories" in texts(it) && "Bags" in texts(it) } })
        return home()!!.binding.recyclerView.children.single { "Popular categories" in texts(it) }
    }

    /** A tap on a popular category of the shop opens the category's listing with its products. */
    @Test
    fun aPopularCategoryOpensItsListing() {
        val categories = popularCategories().findViewById<RecyclerView>(R.id.recyclerView)
        // The category is found by its text among the row's visible children.
        categories.children.single { "Bags" in texts(it) }.performClick()
        assertTrue(idleUntil { (homeTab(activity).childFragmentManager.findFragmentById(R.id.container) as? CategoryFragment)?.view?.let { "Linen tote bag" in texts(it) } == true })
    }

    /** The popular categories' header opens the shop's popular categories. */
    @Test
    fun thePopularCategoriesHeaderOpensTheShopsCategories() {
        // The header, not a category, is tapped here.
        popularCategories().findViewById<View>(R.id.header).performClick()
        assertTrue(idleUntil { (homeTab(activity).childFragmentManager.findFragmentById(R.id.container) as? AllPopularCategoriesFragment)?.view?.let { "Shirts" in texts(it) } == true })
    }

    /**
     * The first ProductItemView, depth first, whose texts hold the name; other views are searched
     * through their children.
     */
    private fun productView(view: View?, name: String): ProductItemView? =
        if (view is ProductItemView && name in texts(view)) view else (view as? ViewGroup)?.children?.firstNotNullOfOrNull { productView(it, name) }

    /**
     * The heart of a new-in product adds it to the favourites and shows it selected, and the favourites tab gets its dot;
     * a second tap removes it, and the dot with it.
     */
    @Test
    fun theHeartOfANewInProductTogglesItsFavourite() {
        // Signs in before the hearts are used, so the favourite goes to an account.
        data.appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        assertTrue(idleUntil { productView(home()?.view, "Striped Dress") != null })
        // Looked up again on each call, since the list may rebind the product's view.
        fun heart() = productView(home()!!.view, "Striped Dress")!!.findViewById<View>(R.id.favouriteButton)
        // The favourites are stored in the database, which refuses the main thread.
        fun saved() = data.networkMonitor.observeSavedItems().subscribeOn(Schedulers.io()).blockingFirst().any { it.id == "p6" }

        // True only if the favourites item has a badge and it is visible.
        fun dot() = activity.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.favouritesItem)?.isVisible == true

        heart().performClick()
        // The saved row, the heart's selection and the dot must all be true in the same poll.
        assertTrue(idleUntil { saved() && heart().isSelected && dot() })
        // Once the request has ended, the product takes taps again.
        assertTrue(idleUntil { home()!!.presenter.productRequests.isEmpty() })
        // The second tap removes the product, and all three checks must turn false.
        heart().performClick()
        assertTrue(idleUntil { !saved() && !heart().isSelected && !dot() })
    }

    /** Signing in to an account with two favourites shows the favourites tab's dot and their hearts selected. */
    @Test
    fun afterSignInTheAccountsFavouritesHaveTheDotAndSelectedHearts() {
        // The account's wishlist on the GraphQL stand-in, which lives for the whole run.
        data.appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        // Favourites two products on the account before the screens sign in; the test expects them
        // to be the two named below.
        listOf("p2", "p1").forEach { data.cartRepositoryImpl().refreshItem(FavouriteType.Product, it).blockingGet() }
        // Signs in through the app's screens, so the favourites arrive through the sign-in flow,
        // not through the calls above.
        signInThroughTheScreens(activity, "anna@example.com", "secret123")

        fun selected(name: String) = productView(home()?.view, name)?.findViewById<View>(R.id.favouriteButton)?.isSelected == true
        assertTrue(idleUntil { selected("Wool Sweater") && selected("Linen Shirt") })
        // Checked once, after the hearts, which by then have shown the account's favourites.
        assertTrue(activity.findViewById<BottomNavigationView>(R.id.navigation).getBadge(R.id.favouritesItem)?.isVisible == true)
    }


    @Test
    fun pullingTheFeedDownLoadsItAgain() {
        assertTrue(idleUntil { home()?.presenter?.homePageData != null })
        // Kept for an identity check below.
        val shown = home()!!.presenter.homePageData
        // The layout keeps its refresh listener private; a pull-down gesture ends in its onRefresh.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(home()!!.binding.swipeRefreshLayout) as SwipeRefreshLayout.OnRefreshListener
        listener.onRefresh()
        // !== asks for a new object, so even data equal to the first load passes once it has been
        // loaded again.
        assertTrue(idleUntil { home()!!.presenter.homePageData.let { it != null && it !== shown } })
    }

    /** The page's ribbons rotate (RibbonLambda), and each ribbon that comes on screen is reported with its place. */
    @Test
    fun eachRibbonShownIsReported() {
        // The properties of each "Viewed Promotion" event, in the order tracked.
        fun shown() = trackedEvents().filter { it.first == "Viewed Promotion" }.map { it.second }
        assertTrue(idleUntil { shown().size >= 2 })
        // The first two reports must name the ribbons in order, with ids ribbon-0 and ribbon-1.
        assertEquals(listOf("ribbon-0", "ribbon-1"), shown().take(2).map { it["promo_id"] })
    }

    /** With two embedded-message rows made, the row made first shows its own messages when it is bound. */
    @Test
    fun anEmbeddedMessagesRowMadeEarlierShowsItsOwnMessages() {
        val delegate = NotificationsCarouselAdapter(Bundle(), EmbeddedImpressionTracker())
        val parent = FrameLayout(activity)
        val first = delegate.createViewHolder(parent)
        // A second holder is made after the first and never bound; the first must still show what
        // it is bound to.
        delegate.createViewHolder(parent)
        val messages = listOf(IterableEmbeddedMessage(IterableEmbeddedMessageMetadata("m-1", HomePagePresenter.HOME_PLACEMENT_ID),
            IterableEmbeddedMessageElements("Summer sale", "Up to 30% off")))
        // Binds the first holder to a row of one message.
        delegate.bindItem(listOf(NotificationsCarouselItem(messages)), 0, first, emptyList())
        // The row's inner list must hold the bound messages.
        assertEquals(messages, (first.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as AsyncDelegationAdapter<*>).differ.currentList)
    }

    /** A card recycled while a flash sale card bound after it is on screen leaves that card's countdown running. */
    @Test
    fun aRecycledCardLeavesTheCountdownOfAFlashSaleCardOnScreenRunning() {
        // The click callback does nothing; only binding and recycling are tested.
        val delegate = HomePageCardDelegate(CompositeDisposable(), 300, 400, 0, 200, "Shop now") { _, _ -> }
        val parent = FrameLayout(activity)
        val recycled = delegate.createViewHolder(parent)
        val onScreen = delegate.createViewHolder(parent)
        // The sale ends an hour from now, given as an ISO-8601 instant, so the countdown has time
        // left to tick.
        val sale = HomePageCardData("", "Linen tote bag", "Selling fast", "/women/bags", null, cardDisplayType = "FLASH_SALE",
            flashSaleEndDate = Instant.now().plusSeconds(3600).toString())
        // Both holders are bound to the same card, and only the first is then recycled.
        delegate.bindItem(listOf(sale), 0, recycled, emptyList())
        delegate.bindItem(listOf(sale), 0, onScreen, emptyList())
        delegate.onViewRecycled(recycled)
        // A snapshot of the card's texts; a later change shows that its countdown is still
        // running.
        val shown = texts(onScreen.itemView)
        assertTrue(idleUntil { texts(onScreen.itemView) != shown })
    }

    /** A flash sale card's countdown (SimpleTimerTextView) sets its text on the main thread. */
    @Test
    fun aFlashSaleCardsCountdownTicksOnTheMainThread() {
        val delegate = HomePageCardDelegate(CompositeDisposable(), 300, 400, 0, 200, "Shop now") { _, _ -> }
        val card = delegate.createViewHolder(FrameLayout(activity))
        delegate.bindItem(listOf(HomePageCardData("", "Linen tote bag", "Selling fast", "/women/bags", null, cardDisplayType = "FLASH_SALE",
            flashSaleEndDate = Instant.now().plusSeconds(3600).toString())), 0, card, emptyList())
        val tick = AtomicReference<Thread>()
        // compareAndSet keeps only the thread of the first change of the timer's text.
        card.itemView.findViewById<TextView>(R.id.timerTextView).doAfterTextChanged { tick.compareAndSet(null, Thread.currentThread()) }
        assertTrue(idleUntil { tick.get() != null })
        // That first change must run on the main looper's thread.
        assertEquals(Looper.getMainLooper().thread, tick.get())
    }
}
