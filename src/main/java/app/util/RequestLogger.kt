/*
 * RxJava 3 extensions for Kotlin callers. Subscribe helpers adapt lambdas to Consumer and Action.
 * Scheduler helpers subscribe on the io scheduler and deliver on the Android main thread. Tracing
 * helpers time a Completable or Single with a Firebase Performance trace. Where no error handler
 * is given, Observable and Single errors go to throwExceptionWithLog.
 */
package app.util

import com.google.firebase.Firebase
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.performance
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

fun <T : Any> Maybe<T>.subscribeMaybe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe(Consumer<T> { result -> onSuccess(result) }, Consumer<Throwable> { error -> onError(error) })

fun Completable.subscribeCompletable(
    onComplete: () -> Unit = {},
    onError: (Throwable) -> Unit = {}
): Disposable {
    // With the default empty onError, an error is consumed and ignored.
    return subscribe(Action { onComplete() }, Consumer { onError(it) })
}

/**
 * Errors always go to throwExceptionWithLog, because this helper takes no error callback.
 */
fun <T : Any> Observable<T>.subscribeObservable(
    onNext: (T) -> Unit = {}
): Disposable = subscribe(Consumer<T> { onNext(it) }, Consumer(::throwExceptionWithLog))

fun <T : Any> Single<T>.subscribeSingle(
    onSuccess: (T) -> Unit = {},
    onError: (Throwable) -> Unit = { throwExceptionWithLog(it) }
): Disposable = subscribe(Consumer<T> { onSuccess(it) }, Consumer<Throwable> { onError(it) })

/**
 * doOnError comes after observeOn, so it runs on the main thread; it only observes the error,
 * which still reaches the subscriber.
 */
fun Completable.applySchedulersCompletable(): Completable {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { exception -> throwExceptionWithLog(exception) }
}

fun <T : Any> Observable<T>.applySchedulersObservable(): Observable<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(Consumer(::throwExceptionWithLog))
}

fun <T : Any> Single<T>.applySchedulersSingle(): Single<T> {
    return this.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { exception -> throwExceptionWithLog(exception) }
}

fun Completable.traceCompletable(traceName: String): Completable {
    // One Trace is created per call and shared by every subscription, starting on subscribe and
    // stopping in doFinally after completion, error or disposal.
    val trace = Firebase.performance.newTrace(traceName)
    return doOnSubscribe { trace.start() }.doFinally { trace.stop() }
}

fun <T : Any> Single<T>.traceSingle(traceName: String): Single<T> {
    val trace: Trace = Firebase.performance.newTrace(traceName)
    return doOnSubscribe { trace.start() }.doFinally { trace.stop() }
}
