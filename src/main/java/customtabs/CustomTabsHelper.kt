package customtabs

import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

/**
 * Finds the browser that serves Custom Tabs on this device and binds to it, so a page can be
 * warmed up and prefetched before it opens.
 */
object CustomTabsHelper {

    /** The package of the default browser with Custom Tabs, or null when no browser has them. */
    @JvmStatic
    fun getPackageName(context: Context): String? = CustomTabsClient.getPackageName(context, null)

    /** False when the browser's service could not be bound. */
    @JvmStatic
    fun bindService(context: Context, packageName: String, connection: CustomTabsServiceConnection): Boolean =
        CustomTabsClient.bindCustomTabsService(context, packageName, connection)
}
