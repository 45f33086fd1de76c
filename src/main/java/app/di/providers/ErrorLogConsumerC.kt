/*
 * Passes each value to AppLogger.e as a Throwable; any other value makes the cast fail.
 */
package app.di.providers

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumerC<T : Any> : Consumer<T> {
    companion object { val instance = ErrorLogConsumerC<Any>() }

    override fun accept(t: T) {
        AppLogger.e(t as Throwable)
    }

}
