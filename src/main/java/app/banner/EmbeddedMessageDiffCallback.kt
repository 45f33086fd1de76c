/*
 * Reports two items as matching only when both are embedded messages with equal
 * metadata.messageId; every other pair, including non-message items, does not match.
 */
package app.banner

import app.foreground.IterableEmbeddedMessage

class EmbeddedMessageDiffCallback : (Any, Any) -> Boolean {
    override fun invoke(oldItem: Any, newItem: Any): Boolean {
        return oldItem is IterableEmbeddedMessage && newItem is IterableEmbeddedMessage &&
                oldItem.metadata.messageId == newItem.metadata.messageId
    }
}
