package app.product

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.children
import app.navigation.args.ProductEntry
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AsyncDelegationAdapter
import app.util.getBaseAdapter
import app.dialogs.ProductSizesDialog
import com.dratero.shop.App
import com.dratero.shop.catalog.presentation.product.SizeChartFragment
import com.dratero.shop.home.presentation.HomePageFragment
import app.di.AppComponent
import app.repository.CartService2
import app.ui.catalog2.RecommendedProductsItem
import app.product.details.ProductExtendedInfoItem
import app.product.details.PromotionLightningDealItem
import app.ui.cart.LightningDealAdapter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.threeten.bp.ZonedDateTime
import com.dratero.shop.catalog.presentation.FollowButton
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.ProductsCarouselView
import io.reactivex.rxjava3.schedulers.Schedulers
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import com.dratero.shop.catalog.presentation.collection.CollectionFragment
import com.dratero.shop.core.presentation.widgets.SectionHeader
import main.nav.BaseTabFragment
import cloud.eppo.android.EppoClient
import com.dratero.shop.error.presentation.ErrorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import productargs.ProductScreen

/** The product page of a product of the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductFragmentTest : FreshProcessTest() {

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    private fun openProduct(slug: String = "organic-cotton-tee-1001", name: String = "Organic cotton tee"): BaseTabFragment {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val tab = homeTab(activity)
        // The start has started the experiments client (on io) that the carousels read, as it has by a user's first tap.
        assertTrue(idleUntil { runCatching { EppoClient.getInstance() }.isSuccess })
        tab.viewBinding.navigateTo(ProductScreen(ProductEntry.ProductSlugEntry(slug, null)))
        assertTrue(idleUntil { name in texts(tab.view) })
        // The page's loader ends once the stock info that the size picker reads (fits small) has come.
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        assertTrue(idleUntil { page.viewModel.isLoadingLive.value == false })
        return tab
    }

    /**
     * Scrolls the page's list to its first [T] section once the list holds it: the list's differ
     * applies the view model's sections on a later main-thread turn, and a scroll past its end is dropped.
     */
    private inline fun <reified T> scrollToSection(page: ProductFragment): RecyclerView {
        val list = page.requireView().findViewById<RecyclerView>(R.id.itemsRecyclerView)
        val items = { (list.adapter as AsyncDelegationAdapter<*>).items }
        assertTrue(idleUntil { items().any { it is T } })
        list.scrollToPosition(items().indexOfFirst { it is T })
        return list
    }

    /** Picks the size at [index] in the size picker that add to bag opens, and adds it. */
    private fun addSizeToBag(tab: BaseTabFragment, index: Int, sizes: Int) {
        tab.view!!.findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        val picker = tab.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
        val list = picker.findViewById<RecyclerView>(R.id.sizesRecyclerView)
        assertTrue(idleUntil { list.childCount == sizes })
        list.getChildAt(index).performClick()
        picker.findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is CheckoutDialog } })
    }

    /** Signs in through the app's auth repository; the start then loads the experiment flags with the stored user. */
    private fun signIn() {
        data.appDataRepositoryImpl().login("anna@example.com", "secret123").blockingGet()
    }

    /** The product page: the product with its promotion in its shop, and the carousel of the shop's other products. */
    @Test
    fun productPageShowsTheProductWithItsPromotionAndCarousel() {
        signIn()
        val tab = openProduct()
        assertTrue(texts(tab.view).containsAll(listOf("Bluefield", "€ 29.95", "10% welcome discount", "WELCOME10")))
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single().viewModel
        assertTrue(idleUntil { page.sections.value.orEmpty().any { (it as? RecommendedProductsItem)?.title == "You may also like" } })
    }

    /** A guest's product page shows its carousel across the page, and a product tapped there opens its own page. */
    @Test
    fun aCarouselsProductOpensItsPage() {
        val tab = openProduct()
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val list = scrollToSection<RecommendedProductsItem>(page)
        assertTrue(idleUntil { list.children.any { it is ProductsCarouselView } })
        val carousel = list.children.filterIsInstance<ProductsCarouselView>().first()
        assertEquals(list.width, carousel.width)
        val products = carousel.binding.contentRecyclerView
        assertTrue(idleUntil { products.childCount > 0 && products.getChildAt(0).width > 0 })
        products.getChildAt(0).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container).let { it is ProductFragment && it !== page } })
    }

    /** The Follow button starts from the followed brands: the sneakers' page of a followed Northwind shows Following. */
    @Test
    fun theFollowButtonOfAFollowedBrandStartsAsFollowing() {
        signIn()
        (App.getComponent() as app.di2.AppComponent).getInterests()
            .addBrand(BrandData("northwind", "northwind", "Northwind"), AnalyticsScreen.Brand.analyticsName, "northwind")
            .subscribeOn(Schedulers.io()).blockingAwait()
        val tab = openProduct("hemp-sneakers-1003", "Hemp sneakers")
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val list = scrollToSection<ProductExtendedInfoItem>(page)
        assertTrue(idleUntil { list.findViewById<FollowButton>(R.id.followButton) != null })
        assertTrue(tab.getString(R.string.following) in texts(list.findViewById(R.id.followButton)))
    }

    /**
     * A heart in the jeans page's carousel shows the Organic cotton tee added, and a second tap, once the add has
     * ended, removes it again.
     */
    @Test
    fun aCarouselsHeartTogglesItsFavourite() {
        val tab = openProduct("recycled-denim-jeans-1002", "Recycled denim jeans")
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val list = scrollToSection<RecommendedProductsItem>(page)
        fun carousel() = list.children.filterIsInstance<ProductsCarouselView>().firstOrNull()
        assertTrue(idleUntil { carousel()?.products.orEmpty().any { it.productName == "Organic cotton tee" } })
        val index = carousel()!!.products.indexOfFirst { it.productName == "Organic cotton tee" }
        carousel()!!.binding.contentRecyclerView.scrollToPosition(index)
        fun heart() = carousel()?.binding?.contentRecyclerView?.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<View>(R.id.favouriteButton)
        // The favourites are stored in the database, which refuses the main thread.
        fun saved() = data.networkMonitor.observeSavedItems().subscribeOn(Schedulers.io()).blockingFirst().any { it.id == "p-1001" }
        assertTrue(idleUntil { heart() != null })

        heart()!!.performClick()
        assertTrue(idleUntil { heart()?.isSelected == true && saved() })
        // A tap while the add runs is ignored; the page keeps its running requests by product id.
        val requests = ProductViewModel::class.java.getDeclaredField("favouriteRequests").apply { isAccessible = true }.get(page.viewModel) as Map<*, *>
        assertTrue(idleUntil { requests.isEmpty() })
        heart()!!.performClick()
        assertTrue(idleUntil { heart()?.isSelected == false && !saved() })
    }

    /** A guest's Follow on the striped dress's page turns to Following and Unfollow back to Follow, with no error message. */
    @Test
    fun aGuestFollowsAndUnfollowsTheBrandOnAProductPage() {
        val tab = openProduct("striped-dress-p6", "Striped Dress")
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val list = scrollToSection<ProductExtendedInfoItem>(page)
        fun follow() = list.findViewById<FollowButton>(R.id.followButton)
        assertTrue(idleUntil { follow() != null && tab.getString(R.string.follow) in texts(follow()) })
        follow().performClick()
        assertTrue(idleUntil { tab.getString(R.string.following) in texts(follow()) })
        follow().performClick()
        assertTrue(idleUntil { tab.getString(R.string.follow) in texts(follow()) })
        assertFalse(ShadowToast.showedToast(tab.getString(R.string.unknown_error)))
    }

    /** The carousel's view all (ActionLambda kind 1) is reported with the carousel and opens the collection that it links to. */
    @Test
    fun aCarouselsViewAllIsReportedAndOpensItsCollection() {
        val tab = openProduct()
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        assertTrue(idleUntil { page.viewModel.sections.value.orEmpty().any { (it as? RecommendedProductsItem)?.title == "You may also like" } })
        scrollToSection<RecommendedProductsItem>(page)
        assertTrue(idleUntil { "You may also like" in texts(tab.view) })
        val headers = ArrayList<View>().also { tab.view!!.findViewsWithText(it, "You may also like", View.FIND_VIEWS_WITH_TEXT) }
        generateSequence(headers.first()) { it.parent as? View }.first { it is SectionHeader }.performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is CollectionFragment } })
        assertEquals(listOf("pdp_ymal"), trackedEvents().filter { it.first == "Carousel View All Selected" }.map { it.second["carousel_id"] })
    }

    /**
     * Add to bag opens the size picker; the size chosen there goes into the stand-in's cart (a
     * signed-in user's: the bag is stored under the stored user, which a guest doesn't have), and
     * the add counts towards the review prompt (CartAction kind 0).
     */
    @Test
    fun aSizePickedInTheSizePickerIsAddedToTheBag() {
        val tab = openProduct()
        data.appDataRepositoryImpl().login("anna@example.com", "secret123").blockingGet()
        addSizeToBag(tab, 1, 2)

        // The stand-in's cart, as the app's cart repository reads it.
        val cart = (App.getComponent() as app.di2.AppComponent).createCrashReporter().getCartComponent().cartRepository as CartService2
        val remote = cart.remoteApi.fetchCart().map { cart.remoteApi.toCart(it, null) }.test()
        assertTrue(idleUntil { remote.values().isNotEmpty() })
        assertEquals(listOf("SKU-1001-L" to 1), remote.values().single().items.map { it.variationId to it.quantity })
        assertEquals(1, AppComponent.Holder.get().getAuth().manager.requestCount)
    }

    /**
     * A lightning deal (the stand-in's jeans): the page's deal row (LightningDealAdapter) shows its
     * message, and the added-to-bag pop-up shows the deal's code until the deal ends.
     */
    @Test
    fun aLightningDealShowsItsRowAndItsCodeInTheAddedToBagPopUp() {
        signIn()
        val tab = openProduct("recycled-denim-jeans-1002", "Recycled denim jeans")
        assertTrue(idleUntil { tab.view!!.findViewById<View>(R.id.iconImageView) != null && "20% friends discount" in texts(tab.view) })
        addSizeToBag(tab, 0, 1)
        val popUp = tab.childFragmentManager.fragments.filterIsInstance<CheckoutDialog>().single()
        assertTrue(idleUntil {
            val code = popUp.dialog?.findViewById<TextView>(R.id.lightningDealCodeTextView)
            code != null && code.isShown && code.text.toString() == "FRIENDS20"
        })
    }

    /**
     * A flash sale (the stand-in's tote bag): the page's timer row (FlashSaleTimerAdapter) counts down to its end, a tick
     * a second on the main thread, and the window goes on laying out: back shows the home tab's feed.
     */
    @Test
    fun aFlashSaleShowsItsCountdownRow() {
        val tab = openProduct("linen-tote-bag-1004", "Linen tote bag")
        assertTrue(idleUntil {
            val banner = tab.view!!.findViewById<View>(R.id.timerView)?.parent as? FlashSaleBannerView
            banner != null && banner.isShown && tab.getString(R.string.selling_fast) in texts(banner)
        })
        val seconds = tab.view!!.findViewById<TextView>(R.id.secondsTextView)
        val first = seconds.text.toString()
        assertTrue(idleUntil { seconds.text.toString() != first && !seconds.isLayoutRequested })
        tab.requireActivity().onBackPressed()
        assertTrue(idleUntil {
            val home = tab.childFragmentManager.findFragmentById(R.id.container)
            home is HomePageFragment && home.view?.let { it.isLaidOut && !it.isLayoutRequested && it.height > 0 } == true
        })
    }

    /** Opening a section of the page reports it with the product's data (FavouriteClickListener kind 3); closing it reports nothing. */
    @Test
    fun anOpenedSectionIsReportedWithTheProduct() {
        val tab = openProduct()
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        scrollToSection<ProductExtendedInfoItem>(page)
        val title = tab.getString(R.string.product_information)
        assertTrue(idleUntil { title in texts(tab.view) })
        val titleView = ArrayList<View>().also { tab.view!!.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.first()
        (titleView.parent as View).performClick()
        (titleView.parent as View).performClick()
        assertTrue(idleUntil { trackedEvents().any { it.first == "PDP Information Expanded" } })
        val opened = trackedEvents().filter { it.first == "PDP Information Expanded" }
        assertEquals(listOf("organic-cotton-tee-1001"), opened.map { it.second["slug"] })
    }

    /**
     * A second row of the sections, bound to another product (as while a change of the row is animated), leaves the
     * first row its own sections: its product information opens on its product's description.
     */
    @Test
    fun aSecondSectionsRowLeavesTheFirstRowItsOwnSections() {
        val tab = openProduct()
        val page = tab.childFragmentManager.fragments.filterIsInstance<ProductFragment>().single()
        val list = scrollToSection<ProductExtendedInfoItem>(page)
        val adapter = list.getBaseAdapter()
        val position = adapter.items.indexOfFirst { it is ProductExtendedInfoItem }
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val item = adapter.items[position] as ProductExtendedInfoItem
        val second = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.delegationManager.onBindViewHolder(listOf(item.copy(product = item.product.copy(description = "Another description"))), 0, second, emptyList<Any>())
        val title = tab.getString(R.string.product_information)
        fun titleView() = ArrayList<View>().also { row.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()
        assertTrue(idleUntil { titleView() != null && !row.isLayoutRequested })
        (titleView()!!.parent as View).performClick()
        assertTrue(texts(row).toString(), idleUntil { item.product.description in texts(row) })
    }

    /** A product that the shop doesn't hold (the stand-in's 404, ProductNotFoundException) closes its page; the client error opens the error screen. */
    @Test
    fun aMissingProductClosesItsPage() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val tab = homeTab(activity)
        tab.viewBinding.navigateTo(ProductScreen(ProductEntry.ProductSlugEntry("no-such-product-9999", null)))
        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is ErrorFragment })
        assertTrue(tab.childFragmentManager.fragments.none { it is ProductFragment })
    }

    /** System back from the product page returns to the home tab's feed. */
    @Test
    fun backFromTheProductPageReturnsToTheHomeTab() {
        val tab = openProduct()
        tab.requireActivity().onBackPressed()
        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is HomePageFragment })
    }

    /** The size picker's size-guide link opens the size chart of the product's brand. */
    @Test
    fun theSizePickersSizeGuideLinkOpensTheBrandsSizeChart() {
        val tab = openProduct()
        tab.view!!.findViewById<View>(R.id.checkoutButton).performClick()
        assertTrue(idleUntil { tab.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        val picker = tab.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
        // The product's brand and category run small, so the link is the fits-small note's.
        picker.findViewById<View>(R.id.messageLayout).performClick()

        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is SizeChartFragment })
        val chart = tab.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(idleUntil { shadowOf(chart).lastLoadDataWithBaseURL?.data.orEmpty().contains("Bluefield sizes: L, M, 32") })
    }

    /** A deal row bound again to a deal without an end keeps showing that deal when the earlier deal's end passes. */
    @Test
    fun aDealRowBoundAgainIsNotExpiredByTheEarlierDealsEnd() {
        val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }
        val delegate = LightningDealAdapter(CompositeDisposable())
        val row = delegate.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        fun deal(end: ZonedDateTime?) = PromotionLightningDealItem("20% friends discount", "FRIENDS20", Color.BLACK, Color.RED, Color.WHITE, end, false)
        delegate.bindItem(listOf(deal(ZonedDateTime.now().plusMinutes(1))), 0, row, emptyList())
        delegate.bindItem(listOf(deal(null)), 0, row, emptyList())
        clock.advanceTimeBy(2, TimeUnit.MINUTES)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("20% friends discount", row.itemView.findViewById<TextView>(R.id.messageTextView).text.toString())
    }
}
