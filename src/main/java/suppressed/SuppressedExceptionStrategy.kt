/*
 * Adds exception as suppressed to cause unless a reflectively read SDK level is below 19; in that
 * case the base method runs instead.
 */
package suppressed

import xm.a_2

open class SuppressedExceptionStrategy : a_2() {

    final override fun a(cause: Throwable, exception: Throwable) {
        if (SDK_VERSION == null || SDK_VERSION >= 19) {
            cause.addSuppressed(exception)
        } else super.a(cause, exception)
    }

    companion object {
        /**
         * A missing class or field, or a value of zero or less, leaves this null.
         */
        private val SDK_VERSION: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (t: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
