/*
 * Runs the app's first launch against a Play Store referrer service that is bound in-process. The
 * test then checks three things: the app asks for its own package's referrer, it shows the product
 * named by the referrer's `deep_link` parameter, and it clears its first-launch flag.
 * `installPlayStore` has to run before the activity is built, because the referrer is read while
 * the app starts. `PlayStoreReferrerService` answers every request with the same referrer and
 * records the `package_name` it was asked for.
 */
package app.deeplink3

import android.content.ComponentName
import android.content.Context
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the first launch the app reads its install referrer from the Play Store's referrer service,
 * attributes the install, and opens the referrer's link.
 */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerAttributionTest : FreshProcessTest() {

    /** The Play Store's referrer service, answering one referrer; it notes who asked. */
    private class PlayStoreReferrerService(private val referrer: String) : IGetInstallReferrerService.Stub() {
        /**
         * Stays null until `c` is called, so the assertion on it also proves that the app queried
         * the service.
         */
        var askedBy: String? = null

        init {
            // Registers this object under the interface's descriptor, so a local lookup of that
            // descriptor on the binder returns this stub.
            attachInterface(this, IGetInstallReferrerService::class.java.name)
        }

        /**
         * Reads the asking package from the request's `package_name` key and answers with the
         * fixed referrer under `install_referrer`.
         */
        override fun c(request: Bundle): Bundle {
            askedBy = request.getString("package_name")
            return Bundle().apply { putString("install_referrer", referrer) }
        }
    }

    private fun installPlayStore(service: PlayStoreReferrerService) {
        val app = RuntimeEnvironment.getApplication()
        // The package and service class that the app's bind intent must resolve to.
        val component = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = component.packageName
            versionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = component.packageName }
        })
        shadowOf(app.packageManager).addServiceIfNotPresent(component)
        // Without this filter, resolving the bind action would find no service, and the app would
        // never reach the stub.
        shadowOf(app.packageManager).addIntentFilterForService(component, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // Makes `bindService` on this component deliver the stub's binder to the app.
        shadowOf(app).setComponentNameAndServiceForBindService(component, service)
    }

    @Test
    fun firstLaunchAttributesTheInstallAndOpensTheReferrerLink() {
        val service = PlayStoreReferrerService(
            "utm_source=ads&utm_campaign=winter&deep_link=dratero%3A%2F%2Fproduct%2Forganic-cotton-tee-1001"
        )
        // The package and service must be present before launch, as must the stored user that is
        // set up next.
        installPlayStore(service)
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()

        // Building and setting up the activity runs the first launch, which reads the referrer.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()

        assertTrue(idleUntil { productShown(activity) })
        assertEquals(activity.packageName, service.askedBy)
        val preferences = activity.getSharedPreferences("SHARED_DATA", Context.MODE_PRIVATE)
        // The default of `true` means a `false` here can only come from the app having written the
        // flag.
        assertFalse(preferences.getBoolean("IS_FIRST_LAUNCH", true))
    }
}
