/*
 * Rx consumer that sends every received throwable to AppLogger.
 */
package app.brands3

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

internal object BrandErrorLogger : Consumer<Throwable> {
    override fun accept(error: Throwable) = AppLogger.log(error)
}
