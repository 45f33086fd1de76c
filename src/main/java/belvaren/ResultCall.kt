/*
 * Builds a Single from a coroutine context and a suspending block, passing it through RxJava's
 * assembly hook.
 */
package belvaren

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

fun <T> rxSingle(
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> {
    // A context that holds a Job fails with IllegalArgumentException, because the Single's
    // Disposable has to control the lifecycle.
    require(context[Job] == null) {
        "Single context cannot contain job in it.Its lifecycle should be managed via Disposable handle. Had $context"
    }
    return RxJavaPlugins.onAssembly(SingleCreate(CoroutineSingleOnSubscribe(context, block)))
}
