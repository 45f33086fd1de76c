/*
 * Converts dp to pixels with the system display density, checks an Int for negativity, and
 * declares a marshaller whose marshal call throws.
 */
package app.util

import android.content.res.Resources

fun Int.checkNonNegative(name: String) {
    require(this >= 0) { "$name cannot be negative but was: $this" }
}

fun Float.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()

class UnsupportedMarshaller : com.apollographql.apollo.api.internal.InputFieldMarshaller {
    override fun marshal(writer: com.apollographql.apollo.api.internal.InputFieldWriter) {
        throw NullPointerException()
    }
}

object Dimensions {
    fun dpToPx(dp: Float): Int = dp.dpToPx()
}
