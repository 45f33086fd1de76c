/*
 * Rx error consumer that passes every throwable to the app logger's d method.
 */
package app.rx.handlers

import io.reactivex.rxjava3.functions.Consumer

import app.log.AppLogger

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        AppLogger.d(throwable)
    }
}
