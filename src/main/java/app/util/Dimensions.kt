package app.util

import android.content.res.Resources

fun Int.checkNonNegative(name: String) {
    require(this >= 0) { "$name cannot be negative but was: $this" }
}

/**
 * Truncates toward zero, e.g. 1.5f at density 2.625 gives 3.
 */
fun Float.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Writing always throws.
 */
class UnsupportedMarshaller : u4.c_2 {
    override fun h(writer: u4.d_2) {
        throw NullPointerException()
    }
}
