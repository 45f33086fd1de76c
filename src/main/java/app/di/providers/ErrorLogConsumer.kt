/*
 * Rx error consumer that hands every throwable to AppLogger.logError.
 */
package app.di.providers

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) { AppLogger.logError(error) }
}
