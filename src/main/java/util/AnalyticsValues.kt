package util

import app.log.AppLogger
import io.reactivex.rxjava3.core.Observable

/** A copy of the map for a tracker that takes no null values: null entries are left out. */
fun Map<String, Any?>.convert(): Map<String, Any> =
    entries.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

/** Logs each value and the failure of the stream, passing both on unchanged. */
fun <T : Any> Observable<T>.requestLogger(): Observable<T> =
    doOnNext { AppLogger.d("received %s", it) }
        .doOnError { AppLogger.e(it, "stream failed") }
