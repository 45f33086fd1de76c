/*
 * Signs in, opens the favourites tab and favourites one product through the favourites service,
 * then waits for the product to be listed before each case goes on. The cases cover a brand
 * favourite and unfavouriting, the size picker's size chart, and going back to the tab from a
 * product page and from the bag. Every wait is a poll through idleUntil, and the screens are found
 * through nested child fragment managers, so the fragment structure is part of what the tests rely
 * on.
 */
package com.dratero.shop.favourites.presentation

import android.view.View
import android.webkit.WebView
import app.dialogs.ProductSizesDialog
import app.favourites.FavouritesServiceImpl
import app.product.ProductFragment
import androidx.viewpager2.widget.ViewPager2
import app.di.DataComponent
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.product.SizeChartFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.favourites.presentation.tab.brand.FavouriteBrandsFragment
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import favourites.FavouriteProductItem
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The favourites tab: a product and a brand favourited elsewhere are listed in their tabs, and leave them when
 * unfavourited. The GraphQL stand-in lives for the whole test run, so other tests' favourites may be listed too.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest : FreshProcessTest() {

    /**
     * A getter, so each access reads the component of the current process.
     */
    private val app get() = App.getComponent() as app.di2.AppComponent
    /**
     * Cast to the implementation for addProduct, addBrand and removeProduct.
     */
    private val favourites get() = app.getInterests() as FavouritesServiceImpl
    /**
     * The product that every case favourites, identified by id "p-1004"; its brand id is the slug
     * that the brand test later looks for.
     */
    private val product = ProductShortData(id = "p-1004", slug = "linen-tote-bag-1004", name = "Linen tote bag", price = 34.5f,
        currency = CurrencyData("EUR", "€", CurrencyPosition.Before), brandName = "Harbor Lane", brandId = "harbor-lane", inFavourites = false, available = true, brandSaleType = null)
    /**
     * Set while polling in favouriteTheToteBag and used by every test after it.
     */
    private var screen: FavouritesFragment? = null

    /** Signs in, opens the favourites tab and favourites the tote bag; gives its products tab once the bag is listed. */
    private fun favouriteTheToteBag(): FavouriteProductsFragment {
        (app.coreComponent as DataComponent).appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        // The activity is built after sign-in, so it starts with the user already signed in.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.favouritesItem
        // The favourites screen is found through three levels: the activity's container, the child
        // tagged "FAVOURITES", and that child's container; any level may not exist yet, so each is
        // looked up again on every poll.
        assertTrue(idleUntil {
            screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
                .findFragmentByTag("FAVOURITES")?.childFragmentManager?.findFragmentById(R.id.container) as? FavouritesFragment
            screen?.childFragmentManager?.fragments?.any { it is FavouriteProductsFragment } == true
        })
        // Added on the io scheduler; blockingAwait waits for the service to finish before the list
        // is checked.
        favourites.addProduct(product, AnalyticsScreen.Favourites, null).subscribeOn(Schedulers.io()).blockingAwait()
        val products = screen!!.childFragmentManager.fragments.filterIsInstance<FavouriteProductsFragment>().single()
        // The id may show only after the list is refreshed, so this waits for it.
        assertTrue(idleUntil { "p-1004" in productsShown(products) })
        return products
    }

    /**
     * Reads the adapter's items, not its views, so items scrolled off screen count too; a null
     * list counts as empty.
     */
    private fun productsShown(products: FavouriteProductsFragment) =
        products.favouritesAdapter.items.orEmpty().filterIsInstance<FavouriteProductItem>().map { it.product.id }

    @Test
    fun favouritedProductAndBrandShowInTheirTabsUntilUnfavourited() {
        val products = favouriteTheToteBag()
        // Binds the fragment once, so later calls need no argument.
        fun productsShown() = productsShown(products)

        favourites.addBrand(BrandData("harbor-lane", "harbor-lane", "Harbor Lane"), AnalyticsScreen.Favourites.analyticsName, "harbor-lane").subscribeOn(Schedulers.io()).blockingAwait()
        // Page 1 of the pager holds the brands tab; its fragment is looked for only after
        // switching to it.
        screen!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.favouritesViewPager).currentItem = 1
        assertTrue(idleUntil {
            // singleOrNull gives null while the brands fragment is not yet made, so the poll goes
            // on instead of failing.
            screen!!.childFragmentManager.fragments.filterIsInstance<FavouriteBrandsFragment>().singleOrNull()
                ?.favouritesAdapter?.items.orEmpty().filterIsInstance<BrandData>().map { it.slug }.contains("harbor-lane")
        })

        favourites.removeProduct(product, AnalyticsScreen.Favourites, null).subscribeOn(Schedulers.io()).blockingAwait()
        // The message is built before idleUntil runs, so on failure it shows the list as it was
        // before the wait.
        assertTrue("products tab: ${productsShown()}", idleUntil { "p-1004" !in productsShown() })
    }

    /** A favourite's add to bag opens the size picker, whose "View size guide" opens the size chart of the product's brand. */
    @Test
    fun theSizeGuideOfAFavouriteOpensItsBrandsSizeChart() {
        val products = favouriteTheToteBag()
        val list = products.binding.recyclerView
        // The product's index in the adapter's items is taken as its adapter position; the wait
        // lasts until that row is bound to a view holder.
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(productsShown(products).indexOf("p-1004")) != null })
        list.findViewHolderForAdapterPosition(productsShown(products).indexOf("p-1004"))!!.itemView.findViewById<View>(R.id.addToCartButton).performClick()
        // The size picker is a dialog in the favourites screen's own child fragment manager.
        assertTrue(idleUntil { screen!!.childFragmentManager.fragments.any { it is ProductSizesDialog } })
        screen!!.childFragmentManager.fragments.filterIsInstance<ProductSizesDialog>().single().requireDialog()
            .findViewById<View>(R.id.viewSizeGuideTextView).performClick()

        // The size chart opens in the container of the screen's parent, not of the favourites
        // screen itself.
        val tab = screen!!.requireParentFragment()
        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is SizeChartFragment })
        val chart = tab.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<WebView>(R.id.webView)
        // The chart's HTML reaches the WebView through loadDataWithBaseURL, so the shadow's last
        // call is read for the brand's size text.
        assertTrue(idleUntil { shadowOf(chart).lastLoadDataWithBaseURL?.data.orEmpty().contains("Harbor Lane sizes") })
    }

    /** Back from a favourite's product page, and from the header's bag, shows the tab again with a new pager adapter. */
    @Test
    fun backFromAFavouritesProductPageOrTheBagShowsTheFavouritesAgain() {
        val products = favouriteTheToteBag()
        val tab = screen!!.requireParentFragment()
        // The tab counts as shown again once the screen is resumed and its pager has an adapter.
        fun pagerShown() = screen!!.isResumed && screen!!.requireView().findViewById<ViewPager2>(R.id.favouritesViewPager).adapter != null
        val list = products.binding.recyclerView
        assertTrue(idleUntil { list.findViewHolderForAdapterPosition(productsShown(products).indexOf("p-1004")) != null })
        // A tap on the whole row, not on a button in it, opens the product page.
        list.findViewHolderForAdapterPosition(productsShown(products).indexOf("p-1004"))!!.itemView.performClick()
        assertTrue(idleUntil { tab.childFragmentManager.findFragmentById(R.id.container) is ProductFragment })
        tab.requireActivity().onBackPressed()
        assertTrue(idleUntil { pagerShown() })

        screen!!.requireView().findViewById<View>(R.id.cartButton).performClick()
        // Waiting until the screen is no longer resumed shows that the bag has opened over it.
        assertTrue(idleUntil { !screen!!.isResumed })
        tab.requireActivity().onBackPressed()
        // The same check as after the product page, now after coming back from the bag.
        assertTrue(idleUntil { pagerShown() })
    }
}
