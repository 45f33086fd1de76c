/*
 * Result listener that ignores the request key and bundle and just invokes the stored callback.
 */
package app.notifications.permission

import android.os.Bundle
import dialogresult.DialogResultCallback

class DialogResultAction(private val callback: DialogResultCallback) : (String, Bundle) -> kotlin.Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        callback()
    }
}
