/*
 * Coroutine that reports its outcome to a Maybe emitter. A null result completes the Maybe empty,
 * a non-null result succeeds, and a failure or cancellation reaches the emitter as an error. The
 * coroutine starts active and does not attach to a parent job.
 */
@file:OptIn(InternalCoroutinesApi::class)

package belvaren

import app.io.IoUtils
import io.reactivex.rxjava3.core.MaybeEmitter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

class MaybeCoroutineSubscriber<T : Any>(
    context: CoroutineContext,
    val emitter: MaybeEmitter<T>
) : AbstractCoroutine<T?>(context, false, true) {

    override fun onCompleted(value: T?) {
        try {
            if (value == null) {
                emitter.onComplete()
            } else {
                emitter.onSuccess(value)
            }
        } catch (throwable: Throwable) {
            IoUtils.reportError(throwable, context)
        }
    }

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (emitter.tryOnError(cause)) {
                return
            }
        } catch (throwable: Throwable) {
            // The emitter's own exception is attached as suppressed, so both show up in the one
            // report below.
            cause.addSuppressed(throwable)
        }
        IoUtils.reportError(cause, context)
    }
}
