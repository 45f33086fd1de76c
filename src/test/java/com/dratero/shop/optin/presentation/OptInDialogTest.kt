/*
 * Runs the newsletter opt-in path end to end. The test signs a user in through the data repository
 * and launches AppActivity. It then moves the swapped-in TestScheduler past the wait, finds the
 * sheet through the nested fragment managers, and taps subscribe. Last, it checks that the sheet
 * closes, the toast text and the stored user's optIn flag.
 */
package com.dratero.shop.optin.presentation

import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The newsletter opt-in sheet, which the home tab shows when the main screen's opt-in check queues it. */
@RunWith(RobolectricTestRunner::class)
class OptInDialogTest : FreshProcessTest() {

    /** The check waits 30 seconds on the computation scheduler; the test moves that clock. */
    private val clock = TestScheduler().also { scheduler -> RxJavaPlugins.setComputationSchedulerHandler { scheduler } }

    /**
     * Clears the computation handler so later tests in the process get the normal scheduler; each
     * new test instance installs its own TestScheduler again through the field initializer.
     */
    @After
    fun realClock() = RxJavaPlugins.setComputationSchedulerHandler(null)

    @Test
    fun aSignedInUserWhoHasNotOptedInIsOfferedTheSheetAndSubscribes() {
        // Tom has made no order and has not opted in.
        data.appDataRepositoryImpl().login("tom@example.com", "hunter22").blockingGet()
        // The login is blocked on before the activity is built, so the user is already signed in
        // when the screens start.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Walks activity container, then the "HOME" tab, then its container, then the dialog
        // tagged "OptInDialog"; any missing level gives null, so the lookup can be polled.
        fun sheet() = activity.supportFragmentManager.findFragmentById(R.id.container)
            ?.childFragmentManager?.findFragmentByTag("HOME")?.childFragmentManager?.findFragmentById(R.id.container)
            ?.childFragmentManager?.findFragmentByTag("OptInDialog") as? OptInDialog

        // Each evaluation of the block adds 30 seconds, so the first pass already covers the wait;
        // success needs the sheet's binding to be set.
        assertTrue(idleUntil { clock.advanceTimeBy(30, TimeUnit.SECONDS); sheet()?.binding != null })
        val sheet = sheet()!!
        // A non-empty title shows the sheet's content has been filled, not just created.
        assertTrue(idleUntil { sheet.requireDialog().findViewById<android.widget.TextView>(R.id.titleTextView).text.isNotEmpty() })

        // After the tap the test waits for the sheet to leave its fragment manager, then checks
        // the toast and the repository's current user.
        sheet.requireDialog().findViewById<android.view.View>(R.id.subscribeButton).performClick()
        assertTrue(idleUntil { !sheet.isAdded })
        assertEquals("You are subscribed to the newsletter", ShadowToast.getTextOfLatestToast())
        assertTrue(data.accountRepository.currentUser.blockingGet()!!.optIn)
    }
}
