/*
 * Coroutine that delivers its result to a Single emitter, or its failure or cancellation as an
 * error. Exceptions the emitter throws, and causes it can no longer accept, go to
 * IoUtils.reportError.
 */
@file:OptIn(InternalCoroutinesApi::class)

package belvaren

import app.io.IoUtils
import io.reactivex.rxjava3.core.SingleEmitter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

class SingleCoroutineSubscriber<T>(
    context: CoroutineContext,
    val emitter: SingleEmitter<T>
) : AbstractCoroutine<T>(context, false, true) {

    override fun onCompleted(value: T) {
        try {
            emitter.onSuccess(value)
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
            // The emitter's exception is attached as suppressed, so both surface in one report.
            cause.addSuppressed(throwable)
        }
        IoUtils.reportError(cause, context)
    }
}
