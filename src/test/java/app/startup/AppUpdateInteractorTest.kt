/*
 * Checks the update flows that AppActivity starts through AppUpdateInteractor, with
 * StoreWithUpdate as its AppUpdateManager. launchWith puts that store into the interactor's
 * appUpdateManager field by reflection before the activity is built, so the store is in place when
 * the activity starts. Priority 0 leads to a flexible flow: its downloaded status brings up
 * AppUpdateDialog, whose update button completes the install. Priority 5 leads to an immediate
 * flow and ForcedAppUpdateDialog, which cannot be dismissed and shows remote config texts, even
 * after the activity is recreated. @After puts the plain remote config defaults back.
 */
package app.startup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.remoteconfig.FirebaseRemoteConfigManager
import app.update2.AppUpdateDialog
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdateDialog
import com.dratero.shop.presentation.AppActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The update flows that AppActivity starts: a flexible update offers its install once downloaded,
 * a high-priority one keeps the app behind the forced update notice. The store here is one that
 * has a newer version (the app's stand-in store never has one).
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateInteractorTest : FreshProcessTest() {

    /**
     * Always reports an available update with the given priority, and records what the app does
     * with it: the flow type started, the listener registered, and whether completeUpdate was
     * called.
     */
    private class StoreWithUpdate(private val priority: Int) : AppUpdateManager {
        var startedType: Int? = null
        var listener: InstallStateUpdatedListener? = null
        var completed = false

        /**
         * Tasks.forResult gives a task that has already finished, so the app receives the info
         * without waiting.
         */
        override fun getAppUpdateInfo(): Task<AppUpdateInfo> =
            Tasks.forResult(AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE, InstallStatus.UNKNOWN, priority))
        /**
         * Only the last registered listener is kept; the flexible test calls it by hand to push an
         * install state.
         */
        override fun registerListener(listener: InstallStateUpdatedListener) { this.listener = listener }
        /**
         * Unregistering does nothing, so listener stays set for the test to use.
         */
        override fun unregisterListener(listener: InstallStateUpdatedListener) {}
        /**
         * Returning true reports the flow as started, and type is kept for the assertions.
         */
        override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
            startedType = type
            return true
        }
        override fun completeUpdate(): Task<Void> {
            completed = true
            return Tasks.forResult(null)
        }
    }

    /**
     * Set in launchWith and kept so the notice test can recreate the same activity.
     */
    private lateinit var controller: ActivityController<AppActivity>

    /** Puts [store] behind the app's update interactor, then starts the app. */
    private fun launchWith(store: StoreWithUpdate): AppActivity {
        // The field set below throws IllegalArgumentException unless this object is an
        // AppUpdateInteractor.
        val interactor = (App.getComponent() as app.di2.AppComponent).notificationsProvider.get()
        // getField finds only public fields, so appUpdateManager is public. isAccessible is set
        // before the store replaces the field's value.
        AppUpdateInteractor::class.java.getField("appUpdateManager").apply { isAccessible = true }.set(interactor, store)
        controller = Robolectric.buildActivity(AppActivity::class.java).setup()
        // Idling the main looper runs the main-thread work posted during start-up before the
        // assertions look at the store.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    @Test
    fun aDownloadedFlexibleUpdateIsOfferedAndInstalledOnConfirm() {
        val store = StoreWithUpdate(priority = 0)
        val activity = launchWith(store)
        // Priority 0 leads to a flexible flow.
        assertEquals(AppUpdateType.FLEXIBLE, store.startedType)

        store.listener!!.onStateUpdate(InstallState(11)) // the store's "downloaded" status
        shadowOf(Looper.getMainLooper()).idle()
        // Found by its tag in the activity's fragment manager; the assertion message shows what
        // was found if it is of another type.
        val dialog = activity.supportFragmentManager.findFragmentByTag("AppUpdateDialog")
        assertTrue("update dialog: $dialog", dialog is AppUpdateDialog)

        (dialog as AppUpdateDialog).requireDialog().findViewById<View>(R.id.updateButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click reaches completeUpdate on the store, so completed is true.
        assertTrue(store.completed)
    }

    /** The notice shows the remote config's texts for the app's language. */
    @Test
    fun aHighPriorityUpdateKeepsTheAppBehindTheForcedUpdateNotice() {
        val store = StoreWithUpdate(priority = 5)
        val config = data.moshiProvider.get() as FirebaseRemoteConfigManager
        // The force_update_messages value holds one notification for the app language code, so its
        // title, message and button text are the ones the notice must show.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS + ("force_update_messages" to
            """{"notifications":[{"locale":"${config.store.getLanguage().code}","title":"A new version","message":"Update to go on shopping.","buttonText":"Get it"}]}"""))
        val activity = launchWith(store)

        // Priority 5 leads to an immediate flow.
        assertEquals(AppUpdateType.IMMEDIATE, store.startedType)
        val notice = activity.supportFragmentManager.findFragmentByTag("ForcedAppUpdateDialog")
        assertTrue("forced update notice: $notice", notice is ForcedAppUpdateDialog)
        // isCancelable false means the back button and taps outside the dialog do not close it.
        assertFalse("the notice cannot be dismissed", (notice as ForcedAppUpdateDialog).isCancelable)
        val expected = listOf("A new version", "Update to go on shopping.", "Get it")
        // Reads the title, message and button texts in that order to match expected; the assertion
        // message prints the texts last read.
        val texts = { dialog: ForcedAppUpdateDialog -> listOf(R.id.titleTextView, R.id.messageTextView, R.id.updateButton).map { dialog.requireDialog().findViewById<TextView>(it).text.toString() } }
        assertTrue(texts(notice).toString(), idleUntil { texts(notice) == expected })

        controller.recreate() // the device turns: the activity and the notice are built again
        shadowOf(Looper.getMainLooper()).idle()
        val turned = controller.get().supportFragmentManager.findFragmentByTag("ForcedAppUpdateDialog")
        // turned !== notice requires a new dialog object, so the texts checked next come from the
        // rebuilt notice.
        assertTrue("forced update notice after turning: $turned", turned is ForcedAppUpdateDialog && turned !== notice)
        assertTrue(texts(turned as ForcedAppUpdateDialog).toString(), idleUntil { texts(turned) == expected })
    }

    @After
    fun restoreRemoteConfigDefaults() {
        // Runs after each test so the force_update_messages value set here does not reach later
        // tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(FirebaseRemoteConfigManager.DEFAULTS)
    }
}
