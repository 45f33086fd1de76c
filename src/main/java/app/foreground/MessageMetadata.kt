/*
 * Holds a message's id and the placement id from its metadata.
 */
package app.foreground

class MessageMetadata(
    val messageId: String,
    val placementId: Long,
)
