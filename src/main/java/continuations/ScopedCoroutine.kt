/*
 * Continuation state machine that starts a two-argument block with the receiver and itself, then
 * returns the value it is resumed with. Label 0 means not started, 1 means waiting, and 2 means
 * done.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl

class ScopedCoroutine(
    val block: Function2<*, *, *>?,
    state: Continuation<Any?>?,
    val receiver: Continuation<*>?
) : RestrictedContinuationImpl(state) {

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            label = 2
            return result.getOrThrow()
        }
        label = 1
        // A failure delivered before the block starts is rethrown, so the block never runs on an
        // error.
        result.getOrThrow()
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<*>?, Continuation<Any?>) -> Any?).invoke(receiver, this)
    }
}
