package extensions

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes with both handlers, so that no value and no error of the Maybe goes unhandled. */
fun <T : Any> Maybe<T>.safeSubscribe(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { onError(it) })
