package com.dratero.shop.favourites.presentation

import app.favourites.FavouritesServiceImpl
import app.di.DataComponent
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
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

/**
 * The favourites tab: a product and a brand favourited elsewhere are listed in their tabs, and leave them when
 * unfavourited. The GraphQL stand-in lives for the whole test run, so other tests' favourites may be listed too.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesFragmentTest : FreshProcessTest() {

    @Test
    fun favouritedProductAndBrandShowInTheirTabsUntilUnfavourited() {
        val app = App.getComponent() as app.di2.AppComponent
        (app.coreComponent as DataComponent).appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.favouritesItem
        var screen: FavouritesFragment? = null
        assertTrue(idleUntil {
            screen = activity.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager
                .findFragmentByTag("FAVOURITES")?.childFragmentManager?.findFragmentById(R.id.container) as? FavouritesFragment
            screen?.childFragmentManager?.fragments?.any { it is FavouriteProductsFragment } == true
        })
        val favourites = app.getInterests() as FavouritesServiceImpl
        val product = ProductShortData(id = "p-1004", slug = "linen-tote-bag-1004", name = "Linen tote bag", price = 34.5f,
            currency = CurrencyData("EUR", "€", CurrencyPosition.Before), brandName = "Harbor Lane", inFavourites = false, available = true, brandSaleType = null)
        favourites.addProduct(product, AnalyticsScreen.Favourites, null).subscribeOn(Schedulers.io()).blockingAwait()
        val products = screen!!.childFragmentManager.fragments.filterIsInstance<FavouriteProductsFragment>().single()
        fun productsShown() = products.favouritesAdapter.items.orEmpty().filterIsInstance<FavouriteProductItem>().map { it.product.id }
        assertTrue("products tab: ${productsShown()}", idleUntil { "p-1004" in productsShown() })

        favourites.addBrand(BrandData("b-harbor-lane", "harbor-lane", "Harbor Lane"), AnalyticsScreen.Favourites.analyticsName, "harbor-lane").subscribeOn(Schedulers.io()).blockingAwait()
        screen!!.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.favouritesViewPager).currentItem = 1
        assertTrue(idleUntil {
            screen!!.childFragmentManager.fragments.filterIsInstance<FavouriteBrandsFragment>().singleOrNull()
                ?.favouritesAdapter?.items.orEmpty().filterIsInstance<BrandData>().map { it.slug }.contains("harbor-lane")
        })

        favourites.removeProduct(product, AnalyticsScreen.Favourites, null).subscribeOn(Schedulers.io()).blockingAwait()
        assertTrue("products tab: ${productsShown()}", idleUntil { "p-1004" !in productsShown() })
    }
}
