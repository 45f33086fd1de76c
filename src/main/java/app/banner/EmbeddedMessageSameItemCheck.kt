/*
 * Two items match only when both are g0_2 with equal a.a values; anything else gives false.
 */
package app.banner

import app.foreground.g0_2

class EmbeddedMessageSameItemCheck : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is g0_2 && newItem is g0_2)
            oldItem.a.a == newItem.a.a
        else
            false
    }
}
