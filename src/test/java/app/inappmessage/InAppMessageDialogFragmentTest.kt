/*
 * Hands Iterable in-app messages to the app's filter as the SDK would, then follows them into an
 * `InAppMessageDialogFragment` in the `MainFragment`'s child manager under a fixed tag. The
 * presenter's `popups` queue holds the pending messages. Closing a message empties the queue, the
 * positive button opens the message's link, and a message without an image is never queued. One
 * test swaps in a `TestScheduler` for the computation scheduler, so it can advance the opt-in
 * sheet's delay, and restores the default in `finally`.
 */
package app.inappmessage

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.deeplink3.productShown
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.presentation.AppActivity
import com.iterable.iterableapi.IterableInAppMessage
import com.dratero.shop.App
import com.dratero.shop.core.model.local.User
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An in-app message that arrives while the app runs pops up over the main screen until closed. */
@RunWith(RobolectricTestRunner::class)
class InAppMessageDialogFragmentTest : FreshProcessTest() {

    /**
     * The activity is built lazily, on the first `main()`, so each test can first store its user
     * or install its scheduler, and the start sees them.
     */
    private val activity by lazy { Robolectric.buildActivity(AppActivity::class.java).setup().get() }
    /**
     * The tag under which the app adds the in-app dialog to the main fragment's child manager.
     */
    private val tag = "IterableInAppMessageDialogTag"

    private fun main(): MainFragment {
        // Idles the main looper so the main fragment is committed before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentById(R.id.container) as MainFragment
    }

    /** Hands a message to the app as the messaging SDK does when one arrives. */
    private fun arrive(payload: String, id: String = "m1") =
        activity.appLaunchInteractor.itemsRepository.applyFilter(IterableInAppMessage(id, false, JSONObject(payload)))

    /**
     * Builds a complete popup with `image_url` and button text, so the message qualifies for the
     * queue.
     */
    private fun message(title: String) =
        """{"type":"popup","title":"$title","positive_button_text":"Shop now","image_url":"https://shop.example.com/sale.png","url":"https://shop.example.com/sale"}"""

    @Test
    fun anArrivingMessagePopsUpAndClosingItEmptiesTheQueue() {
        val main = main()
        arrive(
            """{"type":"popup","title":"Summer sale","subtitle":"Today only","positive_button_text":"Shop now",
               "image_url":"https://shop.example.com/sale.png","url":"https://shop.example.com/sale"}"""
        )

        // The dialog is added on a later main-thread turn, so the test waits until the tag
        // resolves.
        idleUntil { main.childFragmentManager.findFragmentByTag(tag) != null }
        val dialog = main.childFragmentManager.findFragmentByTag(tag)
        assertTrue("in-app dialog: $dialog", dialog is InAppMessageDialogFragment)
        val view = (dialog as InAppMessageDialogFragment).requireDialog()
        assertEquals("Summer sale", view.findViewById<TextView>(R.id.titleTextView).text.toString())

        view.findViewById<View>(R.id.closeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the only message leaves the presenter's queue empty.
        assertTrue(main.presenter.settings.popups.value!!.isEmpty())
    }

    @Test
    fun theMessagesButtonOpensItsLink() {
        // A signed-in user's link opens at once (a guest's waits for sign-in); one who has opted in gets no opt-in sheet first.
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = true, gender = "women")).blockingGet()
        // Building the activity here means the start already sees the opted-in user.
        val main = main()
        arrive("""{"type":"popup","title":"New in","positive_button_text":"Shop now","image_url":"https://shop.example.com/tote.png",
               "url":"https://www.shop.example.com/product/linen-tote-bag-1004"}""")
        idleUntil { main.childFragmentManager.findFragmentByTag(tag) != null }

        (main.childFragmentManager.findFragmentByTag(tag) as InAppMessageDialogFragment).requireDialog()
            .findViewById<View>(R.id.positiveButton).performClick()
        // Tapping the positive button opens the product page and removes the dialog, as the next
        // line checks.
        assertTrue(idleUntil { productShown(activity) })
        assertNull(main.childFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun messagesShowOneAfterAnotherOnceTheOptInSheetIsClosed() {
        // Installed before `main()` builds the activity, so every timer on the computation
        // scheduler from the start onwards runs on this virtual clock.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            (App.getComponent() as app.di2.AppComponent).getSessionConfig()
                .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
            val main = main()
            // Two messages with distinct ids queue one after the other.
            arrive(message("First"), "m1")
            arrive(message("Second"), "m2")
            val title = { (main.childFragmentManager.findFragmentByTag(tag) as? InAppMessageDialogFragment)
                ?.dialog?.findViewById<TextView>(R.id.titleTextView)?.text?.toString() }
            // A signed-in user who has not opted in gets the opt-in sheet first, after 30 seconds.
            fun optIn() = main.childFragmentManager.findFragmentByTag("HOME")?.childFragmentManager?.findFragmentById(R.id.container)
                ?.childFragmentManager?.findFragmentByTag("OptInDialog") as? com.dratero.shop.optin.presentation.OptInDialog
            // Each poll moves the virtual clock forward 30 seconds until the opt-in sheet's dialog
            // exists.
            assertTrue(idleUntil { clock.advanceTimeBy(30, TimeUnit.SECONDS); optIn()?.dialog != null })
            // While the opt-in sheet is open, no in-app dialog is shown.
            assertEquals(null, title())
            // Dismissing the sheet lets the first queued message show.
            optIn()!!.dismiss()
            assertTrue(idleUntil { title() == "First" })
            (main.childFragmentManager.findFragmentByTag(tag) as InAppMessageDialogFragment).requireDialog()
                .findViewById<View>(R.id.closeButton).performClick()
            // Closing the first message brings up the second.
            assertTrue(idleUntil { title() == "Second" })
        } finally {
            // Restores the default computation scheduler so later tests don't run on this clock.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun aMessageWithoutAnImageIsNotQueued() {
        val main = main()
        // This message has no `image_url` and no button text, and the test expects it to be
        // dropped before it reaches the queue.
        arrive("""{"type":"popup","title":"Summer sale","url":"https://shop.example.com/sale"}""")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.presenter.settings.popups.value!!.isEmpty())
        assertNull(main.childFragmentManager.findFragmentByTag(tag))
    }
}
