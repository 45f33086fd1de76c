package app.util

import app.log.AppLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Logs the stream's error as it passes; the error still reaches the subscriber.
 */
fun <T : Any> Observable<T>.logRx(): Observable<T> = doOnError { error -> AppLogger.e(error) }

fun <T : Any> Observable<T>.log(): Observable<T> = logRx()

/**
 * Errors are logged, not thrown.
 */
fun <T : Any> Observable<T>.subscribeDefault(onNext: (T) -> Unit = {}): Disposable =
    subscribe({ onNext(it) }, ::throwExceptionWithLog)

fun <T : Any> Observable<T>.subscribeLogged(): Disposable = subscribe({}, ::throwExceptionWithLog)

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOnMainThread()

fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOnMainThread()

fun Completable.observeOnMain(): Completable = observeOnMainThread()
