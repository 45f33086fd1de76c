/*
 * Bridges an RxJava Single into a suspended coroutine: a success or error resumes the
 * continuation, and cancelling the coroutine disposes the Single's subscription.
 */
package belvaren

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CancellableContinuation

class ContinuationSingleObserver<T : Any>(
    val continuation: CancellableContinuation<T>
) : SingleObserver<T> {

    override fun onError(e: Throwable) {
        continuation.resumeWith(Result.failure(e))
    }

    override fun onSubscribe(disposable: Disposable) {
        // This is registered when the subscription starts, so a cancel that arrives before the
        // result still disposes the upstream.
        continuation.invokeOnCancellation(DisposeOnUnsubscribe(disposable))
    }

    override fun onSuccess(t: T) {
        continuation.resumeWith(Result.success(t))
    }
}
