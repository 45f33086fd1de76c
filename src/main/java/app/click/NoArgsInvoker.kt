/*
 * Runs the action whenever invoked, ignoring the String and Bundle it receives.
 */
package app.click

import android.os.Bundle
import app.ui.callbacks2.TaggedAction

class NoArgsInvoker(val action: TaggedAction) : (String, Bundle) -> Unit {
    override fun invoke(p1: String, p2: Bundle) {
        action.invoke()
    }
}
