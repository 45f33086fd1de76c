package reactive

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/** Runs the request on the io scheduler and hands its value on the main thread. */
fun <T : Any> Single<T>.requestValue(): Single<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** Subscribes with [onSuccess]; a failure is logged unless [onError] is given. */
fun <T : Any> Single<T>.observe(
    onSuccess: (T) -> Unit,
    onError: (Throwable) -> Unit = { Timber.e(it) }
): Disposable = subscribe(onSuccess, onError)
