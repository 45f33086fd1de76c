/*
 * Adapts a no-argument action into a (String, Bundle) callback that ignores both arguments.
 */
package app.di.providers

import android.os.Bundle

class ArgsIgnoringAction(val action: () -> Unit) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        action()
    }
}
