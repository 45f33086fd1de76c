package app.extensions

import app.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Runs a request whose result no one waits for: a failure is logged and handed to [onError], a
 * success does nothing.
 */
fun Completable.requestLog(onError: (Throwable) -> Unit): Disposable =
    subscribe({}, { error ->
        AppLogger.e(error, "request failed")
        onError(error)
    })
