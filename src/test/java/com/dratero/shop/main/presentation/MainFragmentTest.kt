package com.dratero.shop.main.presentation

import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's bottom tabs and the badge that follows the cart count. */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun mainFragment(): MainFragment {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
    }

    @Test
    fun selectingABottomTabShowsThatTabsContainer() {
        val main = mainFragment()
        val navigation = main.requireView().findViewById<BottomNavigationView>(R.id.navigation)

        navigation.selectedItemId = R.id.brandsItem
        shadowOf(Looper.getMainLooper()).idle()

        val brands = main.childFragmentManager.findFragmentByTag("BRANDS")
        assertTrue("brands tab: $brands", brands != null && brands.isVisible)
        assertTrue(main.childFragmentManager.findFragmentByTag("HOME")!!.isHidden)
    }

    @Test
    fun aRisingCartCountShowsTheBadgeAndAnEmptyCartRemovesIt() {
        val main = mainFragment()
        val navigation = main.requireView().findViewById<BottomNavigationView>(R.id.navigation)
        val cartCount = main.presenter.navigationHelper.getCartCountStream()

        cartCount.onNext(0)
        cartCount.onNext(2)
        idleUntil { navigation.getBadge(R.id.favouritesItem) != null }
        assertNotNull(navigation.getBadge(R.id.favouritesItem))
        assertTrue(navigation.getBadge(R.id.favouritesItem)!!.isVisible)

        cartCount.onNext(0)
        idleUntil { navigation.getBadge(R.id.favouritesItem) == null }
        assertNull(navigation.getBadge(R.id.favouritesItem))
    }
}
