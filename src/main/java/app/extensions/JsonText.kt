package app.extensions

import app.util.escapeJson

/** [text] with the characters that JSON escapes inside a string escaped (see app.util.escapeJson). */
fun escapeJson(text: String): String = text.escapeJson()
