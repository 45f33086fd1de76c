/*
 * String helpers that take the last path segment, escape JSON special characters, and parse or
 * format colors. The color helpers log failures and return null.
 */
package app.util

import android.graphics.Color
import java.util.regex.Pattern

fun String.lastPathSegment(): String {
    val text = this
    // If there is no '/', the index is -1 + 1 = 0, giving the whole string. "a/b/c.png" gives
    // "c.png", and "a/b/" gives "".
    val subSequence = text.subSequence(text.lastIndexOf('/') + 1, text.length)
    return subSequence.toString()
}

fun String.escapeJson(): String {
    val text = this
    val pattern = Pattern.compile("[\"\\\\/\b\n\r\t]")
    // Each match is escaped by JSONObject.quote with the surrounding quotes stripped. For example,
    // "a\nb" becomes a, backslash, n, b.
    val escaper = { m: MatchResult -> org.json.JSONObject.quote(m.value).removeSurrounding("\"") }
    val source = text
    val length = source.length
    val matcher = pattern.matcher(source)
    val matchResult: MatchResult?
    if (matcher.find(0)) {
        matchResult = pattern.toRegex().find(source)
    } else {
        matchResult = null
    }
    if (matchResult == null) {
        return text.toString()
    }
    val sb = StringBuilder(length)
    var i = 0
    var mr: MatchResult = matchResult
    // Copies the text before each match, then its escaped form. next() moves to the following
    // match, and when there is none the loop breaks.
    do {
        sb.append(source, i, mr.range.first)
        sb.append(escaper.invoke(mr) as CharSequence)
        i = mr.range.last + 1
        val next = mr.next() ?: break
        mr = next
    } while (i < length)
    // Appends whatever follows the last match.
    if (i < length) {
        sb.append(source, i, length)
    }
    val escaped = sb.toString()
    return escaped
}

fun String.parseColorOrNull(): Int? {
    val text = this
    return try {
        // Color.parseColor accepts #RRGGBB, #AARRGGBB or a color name. Anything else throws, which
        // is logged and gives null.
        Color.parseColor(text.trim().toString())
    } catch (e: Exception) {
        app.log.AppLogger.e(e, "Failed to parse color=\"" + text + "\"")
        null
    }
}

fun formatColorInt(i: Int): String? {
    return try {
        // The mask drops alpha, so 0xFF336699 gives "#336699". The output is six lowercase hex
        // digits, zero-padded.
        String.format("#%06x", *arrayOf<Any?>(Integer.valueOf(0xffffff and i)))
    } catch (e: Exception) {
        app.log.AppLogger.e(e, "Failed to convert color int=\"" + i + "\"")
        null
    }
}
