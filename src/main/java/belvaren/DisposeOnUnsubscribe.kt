/*
 * Cancellation handler that disposes the held Disposable and ignores the cause.
 */
package belvaren

import io.reactivex.rxjava3.disposables.Disposable

class DisposeOnUnsubscribe(val disposable: Disposable) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) { disposable.dispose() }
}
