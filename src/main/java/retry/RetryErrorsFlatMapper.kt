/*
 * Has the shape of an RxJava retryWhen handler. It maps each error in the stream through a
 * CartRetryFunction that shares retryCounter, so the retry limit is counted across the whole error
 * stream.
 */
package retry

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import org.reactivestreams.Publisher

class RetryErrorsFlatMapper(val retryCounter: Ref.IntRef)
    : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(error: Flowable<Throwable>): Publisher<*> =
        error.flatMap(CartRetryFunction(retryCounter))
}
