/*
 * Rx consumer that sends each category-promotion error to AppLogger.
 */
package app.brands3

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

internal object CategoryErrorLogger :  Consumer<Throwable> {
    override fun accept(error: Throwable) = AppLogger.log(error)
}
