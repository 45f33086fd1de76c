/*
 * Collects a Flow into an Observable emitter as a suspending block: each value becomes onNext, a
 * normal end becomes onComplete, and any other failure becomes an error.
 */
package belvaren

import app.io.IoUtils
import io.reactivex.rxjava3.core.ObservableEmitter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObservableCollectJob<T : Any>(
    val flow: Flow<T>,
    val emitter: ObservableEmitter<T>
) : suspend (CoroutineScope) -> Unit {

    class EmitterCollector<T : Any>(
        val emitter: ObservableEmitter<T>
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            emitter.onNext(value)
        }
    }

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            flow.collect(EmitterCollector(emitter))

            emitter.onComplete()
        } catch (throwable: Throwable) {
            // A cancelled collection completes the emitter instead of erroring it.
            if (throwable is CancellationException) {
                emitter.onComplete()
            } else {
                // tryOnError returns false once the emitter is disposed or terminated, so the
                // failure is reported rather than lost.
                if (!emitter.tryOnError(throwable)) {
                    IoUtils.reportError(throwable, scope.coroutineContext)
                }
            }
        }
    }
}
