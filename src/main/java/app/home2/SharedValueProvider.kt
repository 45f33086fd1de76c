/*
 * Returns a value chosen by kind each time it is invoked.
 */
package app.home2

import com.dratero.shop.App
import com.dratero.shop.core.model.remote.ForcedUpdateMessagesData

/** Returns the value selected by [kind]. */
class SharedValueProvider(val kind: Int) : Function0<Any> {
    /**
     * Kind 0 builds a new ForcedUpdateMessagesData on every call; any other kind, negatives
     * included, returns the app component.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return ForcedUpdateMessagesData()
            }

            else -> {
                return App.getComponent()
            }
        }
    }
}
