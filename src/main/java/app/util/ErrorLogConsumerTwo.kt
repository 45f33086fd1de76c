package app.util

import io.reactivex.rxjava3.functions.Consumer

/**
 * Rx Throwable consumer that passes every error to AppLogger.d.
 */
object ErrorLogConsumerTwo : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        app.log.AppLogger.d(error)
    }
}
