package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The coroutine context that requests run in when a caller names none: the empty context. */
object DefaultContext {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}
