package app.util

import app.log.AppLogger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Logs the stream's error as it passes; the error still reaches the subscriber.
 */
fun <T : Any> Observable<T>.logRx(): Observable<T> = doOnError { error -> AppLogger.e(error) }

fun <T : Any> Observable<T>.log(): Observable<T> = logRx()

/**
 * Subscribes on io and delivers on the main thread, as the views that call it need; errors are
 * logged, not thrown.
 */
fun <T : Any> Observable<T>.subscribeDefault(onNext: (T) -> Unit = {}): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onNext(it) }, ::throwExceptionWithLog)

fun <T : Any> Observable<T>.subscribeLogged(): Disposable = subscribe({}, ::throwExceptionWithLog)

fun <T : Any> Observable<T>.observeOnMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.observeOnMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

fun Completable.observeOnMainThread(): Completable = observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOnMainThread()

fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOnMainThread()

fun Completable.observeOnMain(): Completable = observeOnMainThread()

/**
 * Work runs on the io scheduler and results arrive on the main thread.
 */
fun Completable.applySchedulers(): Completable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Single<T>.applySchedulers(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

fun <T : Any> Observable<T>.applyObservableSchedulers(): Observable<T> = applySchedulers()

/**
 * Subscribes with errors logged instead of thrown, so a failure cannot crash the app.
 */
fun Completable.subscribeSafely(
    onError: (Throwable) -> Unit = ::throwExceptionWithLog,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onComplete() }, { onError(it) })

fun <T : Any> Single<T>.subscribeSafely(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = ::throwExceptionWithLog
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Maybe<T>.subscribeSafely(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = ::throwExceptionWithLog
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun <T : Any> Observable<T>.subscribeSafely(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = ::throwExceptionWithLog
): Disposable = subscribe({ onNext(it) }, { onError(it) })

/**
 * Runs onComplete when the Completable ends, or onNext for each item; errors are logged.
 */
fun Completable.subscribeBy(onComplete: () -> Unit): Disposable = subscribeSafely(onComplete = onComplete)

fun <T : Any> Observable<T>.bindCall(onNext: (T) -> Unit): Disposable = subscribeSafely(onNext = onNext)

/**
 * Runs a request whose result nobody reads: subscribes and logs its error instead of failing.
 */
fun <T : Any> Maybe<T>.logRequest(): Disposable = subscribe({}, { error -> AppLogger.e(error) })

fun Completable.logRequest(): Disposable = subscribe({}, { error -> AppLogger.e(error) })

fun <T : Any> Single<T>.logErrorsNoResult(): Disposable = subscribe({}, { error -> AppLogger.e(error) })

/**
 * Subscribes with onComplete run on completion; an error is logged.
 */
fun Completable.rxSubscribe(onComplete: Action): Disposable = subscribe(onComplete) { error -> AppLogger.e(error) }

/**
 * Logs a stream's error; the stream itself still ends with it.
 */
fun throwExceptionWithLog(error: Throwable) {
    AppLogger.e(error)
}
