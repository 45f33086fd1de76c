/*
 * Continuation with an explicit context and no state of its own: each resume returns the value or
 * rethrows the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SimpleFlowCoroutine(
    state: Continuation<Any?>?,
    context: CoroutineContext?
) : ContinuationImpl(state, context) {

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
