/*
 * Rx error consumer that passes each throwable to AppLogger.logError unchanged.
 */
package app.di.providers

import app.log.AppLogger
import io.reactivex.rxjava3.functions.Consumer

object ErrorReportConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) { AppLogger.logError(error) }
}
