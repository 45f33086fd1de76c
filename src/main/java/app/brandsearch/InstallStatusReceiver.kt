package app.brandsearch

import android.content.Context
import android.content.IntentFilter
import app.notifications.LogTag

/**
 * The Play install-status broadcast registration that the app-update listener registry builds:
 * the log tag, the install-status intent filter and the context to register with.
 */
class InstallStatusReceiver(
    val tag: LogTag,
    val intentFilter: IntentFilter,
    val context: Context,
)
