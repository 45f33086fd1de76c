package util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Debug logging of a request's Rx stream under its label: when it starts, and how it ends.
 */
fun <T : Any> Single<T>.log(label: String): Single<T> = logOnSubscribe(label)
    .doOnSuccess { Timber.d("%s succeeded", label) }
    .doOnError { Timber.w(it, "%s failed", label) }

fun Completable.logCompletable(label: String): Completable = doOnSubscribe { Timber.d("%s started", label) }
    .doOnComplete { Timber.d("%s completed", label) }
    .doOnError { Timber.w(it, "%s failed", label) }

fun <T : Any> Single<T>.logOnSubscribe(label: String): Single<T> = doOnSubscribe { Timber.d("%s started", label) }
