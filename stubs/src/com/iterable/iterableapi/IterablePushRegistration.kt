// Stand-in for the Iterable Android SDK (com.iterable:iterableapi), which no registry here serves:
// the request that turns a device's push token on or off at Iterable. There is no Iterable server
// here, so the task logs the request in place of sending it.
package com.iterable.iterableapi

import android.os.AsyncTask
import android.util.Log

class IterablePushRegistrationData(
    val appKey: String?,
    val deviceId: String,
    val pushToken: String?,
    val packageName: String,
    val action: Action,
) {
    enum class Action { ENABLE, DISABLE }
}

class IterablePushRegistrationTask : AsyncTask<IterablePushRegistrationData, Void, Unit>() {
    override fun doInBackground(vararg params: IterablePushRegistrationData) {
        params.forEach { Log.d("IterableApi", "push ${it.action.name} ${it.deviceId} ${it.packageName}") }
    }
}
