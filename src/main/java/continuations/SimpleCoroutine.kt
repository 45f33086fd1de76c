/*
 * Restricted continuation with no state: each resume returns the value or rethrows the failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class SimpleCoroutine(
    state: Continuation<Any?>?
) : RestrictedContinuationImpl(state) {

    override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
}
