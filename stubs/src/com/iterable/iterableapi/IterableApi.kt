// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// one process-wide instance that keeps the in-app messages and logs the tracking calls that the
// app makes, in place of sending them to Iterable.
package com.iterable.iterableapi

import android.content.Context
import android.util.Log
import java.util.UUID

class IterableApi private constructor() {
    val inAppManager = IterableInAppManager()
    val embeddedManager = IterableEmbeddedManager(this)

    /** Push state: no app key or push token is ever handed in here, so no device is registered. */
    var appKey: String? = null
    var pushToken: String? = null
    lateinit var context: Context

    /**
     * The context that Iterable was started with; the app starts it with none, so the process's
     * application stands in (as the SDK keeps the application context).
     */
    internal val startedContext: Context?
        get() = if (::context.isInitialized) context else runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        }.getOrNull()
    val config = IterableConfig()
    val deviceId: String by lazy { UUID.randomUUID().toString() }
    var isPushEnabled = false
        private set

    fun enablePush() {
        isPushEnabled = true
    }

    fun isRegistered(): Boolean = appKey != null && pushToken != null

    fun trackInAppOpen(message: IterableInAppMessage, location: IterableInAppLocation) {
        Log.d("IterableApi", "inAppOpen ${message.messageId} ${location.name}")
    }

    fun trackInAppClick(message: IterableInAppMessage, clickedUrl: String, location: IterableInAppLocation) {
        Log.d("IterableApi", "inAppClick ${message.messageId} $clickedUrl ${location.name}")
    }

    fun trackInAppClose(
        message: IterableInAppMessage,
        clickedUrl: String?,
        closeAction: IterableInAppCloseAction,
        location: IterableInAppLocation,
    ) {
        Log.d("IterableApi", "inAppClose ${message.messageId} $clickedUrl ${closeAction.name} ${location.name}")
    }

    fun trackEmbeddedClick(message: IterableEmbeddedMessage, buttonId: String?, clickedUrl: String?) {
        Log.d("IterableApi", "embeddedClick ${message.metadata.messageId} $buttonId $clickedUrl")
    }

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance
    }
}
