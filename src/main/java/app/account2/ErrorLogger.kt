/*
 * Hands each error to AppLogger.errorLogger.d. It is used with doOnError, so the error itself
 * still travels downstream.
 */
package app.account2

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

internal object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        AppLogger.errorLogger.d(e)
    }
}
