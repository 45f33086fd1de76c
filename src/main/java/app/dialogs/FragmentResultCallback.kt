/*
 * Adapts a no-argument callback into a fragment result listener that ignores key and bundle.
 */
package app.dialogs

import android.os.Bundle

class FragmentResultCallback(private val callback: () -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        callback.invoke()
    }
}
