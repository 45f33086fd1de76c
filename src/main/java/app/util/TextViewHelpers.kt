package app.util

import android.widget.TextView

/**
 * The TextViewUtils helpers as top-level functions, under the names that views call.
 */

/**
 * A null text clears the view.
 */
fun TextView.setFormattedText(text: String?, maxLines: Int = 0) {
    with(TextViewUtils) { setFormattedText(text.orEmpty(), maxLines) }
}

fun TextView.underline() {
    with(TextViewUtils) { underline() }
}
