/*
 * Checks that selecting the brands item in the bottom navigation makes the brands tab visible and
 * hides the home tab. Both tabs are found by tag in the main fragment's child manager. The
 * activity is built when the test instance is constructed, so every test gets a new one.
 */
package com.dratero.shop.main.presentation

import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's bottom tabs (the favourites tab's dot: HomePageFragmentTest). */
@RunWith(RobolectricTestRunner::class)
class MainFragmentTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    private fun mainFragment(): MainFragment {
        // Idling first commits any pending fragment transactions, so the container holds
        // MainFragment. Without that, the cast would throw.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
    }

    @Test
    fun selectingABottomTabShowsThatTabsContainer() {
        val main = mainFragment()
        val navigation = main.requireView().findViewById<BottomNavigationView>(R.id.navigation)

        navigation.selectedItemId = R.id.brandsItem
        // The tab switch is applied while the looper is idled, before the tags are checked.
        shadowOf(Looper.getMainLooper()).idle()

        val brands = main.childFragmentManager.findFragmentByTag("BRANDS")
        assertTrue("brands tab: $brands", brands != null && brands.isVisible)
        assertTrue(main.childFragmentManager.findFragmentByTag("HOME")!!.isHidden)
    }
}
