package util

import app.log.AppLogger
import io.reactivex.rxjava3.core.Single

/** Logs the start, the result size and the failure of one search request under its name. */
fun <T : Any> Single<T>.logRequest(name: String): Single<T> =
    doOnSubscribe { AppLogger.d("$name: started") }
        .doOnSuccess { AppLogger.d("$name: done") }
        .doOnError { AppLogger.e(it, "$name: failed") }
