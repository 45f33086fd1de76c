/*
 * Takes the MainFragment presenter from a freshly launched AppActivity and feeds its error handler
 * two exceptions. After each one it checks the text of the latest toast.
 */
package com.dratero.shop.core.presentation

import android.os.Looper
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.presentation.AppActivity
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A screen's presenter turns a failed request into the message that its view shows. */
@RunWith(RobolectricTestRunner::class)
class BasePresenterTest : FreshProcessTest() {

    @Test
    fun networkAndSessionFailuresShowTheirMessages() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test unless the container shows MainFragment at launch.
        val presenter = (activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment).presenter

        presenter.getErrorHandler()(IOException("offline"))
        // Read without idling, so the network message must be shown synchronously.
        assertEquals(activity.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())

        presenter.getErrorHandler()(UnauthorizedException("expired"))
        // The unauthorized case is read only after idling, which lets work posted to the main
        // looper show its toast.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.unauthorized_error), ShadowToast.getTextOfLatestToast())
    }
}
