/*
 * Returns a new empty Bundle as the change payload for any pair.
 */
package app.diff2

import android.os.Bundle

class EmptyPayload : Function2<Any, Any, Any> {

    override fun invoke(oldItem: Any, newItem: Any): Any = Bundle(0)

}
