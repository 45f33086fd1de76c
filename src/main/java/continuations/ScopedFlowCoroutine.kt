/*
 * Continuation with its own context, run as a three-step state machine. The first call runs
 * block(receiver, this), the second returns the resumed result, and any later call throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ScopedFlowCoroutine(
    state: Continuation<Any?>?,
    context: CoroutineContext?,
    val block: Function2<*, *, *>?,
    val receiver: Continuation<*>?
) : ContinuationImpl(state, context) {

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            // Moving to 2 makes a further resume throw IllegalStateException instead of running
            // the block again.
            label = 2
            return result.getOrThrow()
        }
        label = 1
        result.getOrThrow()
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<*>?, Continuation<Any?>) -> Any?).invoke(receiver, this)
    }
}
