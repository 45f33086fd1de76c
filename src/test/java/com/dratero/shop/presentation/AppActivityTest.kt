/*
 * Checks the app start: FreshProcess.reset runs before and after the test, the activity is driven
 * through setup, and the main looper is drained before the main container's fragment is checked to
 * be MainFragment.
 */
package com.dratero.shop.presentation

import android.os.Looper
import com.dratero.shop.FreshProcess
import com.dratero.shop.R
import com.dratero.shop.main.presentation.MainFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: App builds its component, AppActivity launches and shows the main screen. */
@RunWith(RobolectricTestRunner::class)
class AppActivityTest {

    init {
        FreshProcess.reset()
    }

    @After
    fun tearDown() = FreshProcess.reset()

    @Test
    fun launchShowsMainScreen() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Runs posted work such as pending fragment transactions, which would otherwise leave the
        // container empty.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue("main screen: $screen", screen is MainFragment)
    }
}
