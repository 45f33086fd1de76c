/*
 * Reports an error through the app's error state updater and checks the error screen that then
 * fills the activity's container, with its message and retry button. Each case starts from a reset
 * process with a signed-in user stored in preferences, and the process is reset again after the
 * test.
 */
package com.dratero.shop.error.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.shop.AppPreferences
import com.dratero.shop.FreshProcess
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.presentation.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The error screen that a failed request opens, and its retry back to the main screen. */
@RunWith(RobolectricTestRunner::class)
class ErrorFragmentTest {

    /**
     * Kotlin runs init blocks and property initializers in the order written, so this runs before
     * the activity below is built.
     */
    init {
        // Resets the process-wide state before the user is stored and the activity starts.
        FreshProcess.reset()
        // A signed-in user: only they are offered the retry.
        AppPreferences(RuntimeEnvironment.getApplication()).preferences.edit()
            .putString("USER", """{"id":"u1","optIn":true,"gender":"women"}""").commit()
    }

    /**
     * Resetting after each test keeps its state out of the next test.
     */
    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

    /** Reports [error] as the app's screens do, and gives the screen then shown. */
    private fun fail(error: Exception): ErrorFragment {
        // Lets the activity finish its start-up work first, so the error screen is not replaced by
        // screens still pending.
        shadowOf(Looper.getMainLooper()).idle()
        app.di.AppComponent.Holder.get().errorStateUpdater().onError(error)
        // Runs the fragment transaction that reporting the error posts, so the container holds the
        // new screen.
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container)
        // The message names the screen found, so a failure shows what filled the container
        // instead.
        assertTrue("error screen: $screen", screen is ErrorFragment)
        return screen as ErrorFragment
    }

    private fun ErrorFragment.message() = requireView().findViewById<TextView>(R.id.messageTextView).text.toString()

    private fun ErrorFragment.retry() = requireView().findViewById<View>(R.id.backToHomeButton)

    @Test
    fun aFailureOpensTheErrorScreenWhoseRetryGoesBackToTheMainScreen() {
        // A plain exception gives the try-again message and a visible retry button.
        val screen = fail(IllegalStateException("failed"))
        assertEquals(activity.getString(R.string.message_response_try_again_error), screen.message())
        assertEquals(View.VISIBLE, screen.retry().visibility)

        // A tap on retry is expected to put the main screen back in the container once the looper
        // has run.
        screen.retry().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val after = activity.supportFragmentManager.findFragmentById(R.id.container)
        assertTrue("after retry: $after", after is MainFragment)
    }

    @Test
    fun aServerErrorAsksToTryLaterWithoutRetry() {
        // An HTTP 503 server error is expected to ask the user to try later and to hide retry.
        val screen = fail(ServerResponseException(503, "down"))
        assertEquals(activity.getString(R.string.message_response_try_later_error), screen.message())
        assertEquals(View.GONE, screen.retry().visibility)
    }
}
