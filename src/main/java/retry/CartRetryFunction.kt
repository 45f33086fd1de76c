/*
 * Decides, error by error, whether a cart request is retried. The shared counter is bumped on each
 * error. Only the first error, if it is a CartConcurrentModificationException, turns into a
 * one-second timer. Anything else is re-emitted as an error.
 */
package retry

import com.dratero.shop.core.exceptions.CartConcurrentModificationException
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import logging.AppLogger
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

class CartRetryFunction(val retryCounter: Ref.IntRef) : Function<Throwable, Publisher<*>> {

    override fun apply(error: Throwable): Publisher<*> {
        // The counter is a shared Ref.IntRef, so the count persists across errors and across every
        // function built on the same ref.
        retryCounter.element++

        if (retryCounter.element < 2) {
            if (error is CartConcurrentModificationException) {
                AppLogger.d("Retrying (${retryCounter.element}) request in 1000 ms")
                // The timer's single emission after 1000 ms is the signal to resubscribe.
                return Flowable.timer(1000L, TimeUnit.MILLISECONDS, Schedulers.computation())
            }
        }
        return Flowable.error<Any>(error)
    }

}
