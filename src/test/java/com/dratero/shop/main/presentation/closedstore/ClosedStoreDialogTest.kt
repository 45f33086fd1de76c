/*
 * Stores "en-gb" as the user's language before the app starts. It then checks that the main
 * fragment shows the closed-store dialog with the UK closed-store message.
 */
package com.dratero.shop.main.presentation.closedstore

import android.os.Looper
import android.widget.TextView
import app.shop.AppPreferences
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notice that the main screen shows when the user's store is closed. */
@RunWith(RobolectricTestRunner::class)
class ClosedStoreDialogTest : FreshProcessTest() {

    @Test
    fun aUserOfAClosedStoreGetsTheClosedStoreNotice() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the value is in place before the activity reads it
        // during startup.
        AppPreferences(app).preferences.edit().putString("USER_LANGUAGE", "en-gb").commit()

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Runs the work that was posted at startup, which is where the dialog gets added.
        shadowOf(Looper.getMainLooper()).idle()

        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        // The dialog is looked up under this tag in the main fragment's child manager, not in the
        // activity's manager.
        val notice = main.childFragmentManager.findFragmentByTag("CLOSED_STORE_DIALOG_TAG")
        assertTrue("closed store notice: $notice", notice is ClosedStoreDialog)
        val message = (notice as ClosedStoreDialog).requireDialog().findViewById<TextView>(R.id.label).text.toString()
        // The expected text comes from the string resource, so the check holds whatever the
        // resource text says.
        assertEquals(app.getString(R.string.closed_store_message_uk), message)
    }
}
