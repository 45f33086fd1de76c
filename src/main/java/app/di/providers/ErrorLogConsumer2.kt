/*
 * Logs each value it receives as an error through AppLogger; a value that is not a Throwable makes
 * the cast throw.
 */
package app.di.providers

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer2<T : Any> : Consumer<T> {
    companion object { val instance = ErrorLogConsumer2<Any>() }

    override fun accept(t: T) {
        AppLogger.e(t as Throwable)
    }

}
