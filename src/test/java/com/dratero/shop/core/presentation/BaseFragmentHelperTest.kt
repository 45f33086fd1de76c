/*
 * Launches AppActivity, switches the bottom navigation to favourites and presses back. The screens
 * must consume the press, leaving the activity open with the home tab selected and its fragment
 * visible.
 */
package com.dratero.shop.core.presentation

import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The screens take the back press before the activity: back on another tab returns to home. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentHelperTest : FreshProcessTest() {

    @Test
    fun backOnAnotherTabReturnsToTheHomeTabInsteadOfLeaving() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Idling the main looper lets the activity's pending fragment work run before views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.navigation)
        navigation.selectedItemId = R.id.favouritesItem
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // Not finishing shows the back press was consumed rather than closing the activity.
        assertFalse(activity.isFinishing)
        assertEquals(R.id.homeItem, navigation.selectedItemId)
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // The tab screens live in the container fragment's child manager, with home under the tag
        // HOME.
        assertTrue(main.childFragmentManager.findFragmentByTag("HOME")!!.isVisible)
    }
}
