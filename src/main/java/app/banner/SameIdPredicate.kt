/*
 * Treats two entries as the same item only when both are embedded messages with equal IDs.
 */
package app.banner

import app.foreground.EmbeddedMessage

class SameIdPredicate : (Any, Any) -> Boolean {

    override fun invoke(oldItem: Any, newItem: Any) =
            oldItem is EmbeddedMessage &&
                    newItem is EmbeddedMessage &&
                    oldItem.metadata.messageId == newItem.metadata.messageId
}
