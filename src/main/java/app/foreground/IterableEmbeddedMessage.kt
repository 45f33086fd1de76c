package app.foreground

import org.json.JSONObject

/**
 * elements and payload are null when the JSON lacks those objects.
 */
data class IterableEmbeddedMessage(
    /**
     * Necessary metadata related to the message
     */
    val metadata: MessageMetadata,

    /**
     * Contains the message elements
     */
    val elements: MessageContent?,

    val payload: JSONObject?
)
