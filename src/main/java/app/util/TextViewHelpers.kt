package app.util

import android.widget.TextView

/**
 * The TextViewUtils helpers as top-level functions, under the names that views call.
 */

/**
 * A null text clears the view.
 */
fun TextView.setFormattedText(formattedText: String?, screenWidth: Int = 0) {
    with(TextViewUtils) { setFormattedText(formattedText.orEmpty(), screenWidth) }
}

fun TextView.underline() {
    with(TextViewUtils) { underline() }
}
