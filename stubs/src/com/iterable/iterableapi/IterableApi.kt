// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// one process-wide instance that keeps the in-app messages and logs the tracking calls that the
// app makes, in place of sending them to Iterable.
package com.iterable.iterableapi

import android.util.Log

class IterableApi private constructor() {
    val inAppManager = IterableInAppManager()

    fun trackInAppOpen(message: IterableInAppMessage, location: IterableInAppLocation) {
        Log.d("IterableApi", "inAppOpen ${message.messageId} ${location.name}")
    }

    companion object {
        private val instance = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = instance
    }
}
