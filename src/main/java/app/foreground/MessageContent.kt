package app.foreground

/**
 * The elements of an embedded message as IterableEmbeddedPlacement parses them: texts default to
 * empty strings; defaultAction, buttons and text are null when the JSON lacks them.
 */
data class MessageContent(
    val title: String?,
    val body: String?,
    val mediaUrl: String?,
    val mediaUrlCaption: String?,
    val defaultAction: Any?,
    val buttons: List<Any>?,
    val text: List<Any>?,
)
