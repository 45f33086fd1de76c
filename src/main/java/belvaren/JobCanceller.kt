/*
 * Lets RxJava's cancel callback cancel the wrapped coroutine, passing no cause.
 */
@file:OptIn(InternalCoroutinesApi::class)

package belvaren

import io.reactivex.rxjava3.functions.Cancellable
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

class JobCanceller(val job: AbstractCoroutine<*>) : Cancellable {

    override fun cancel() {
        job.cancel(null)
    }
}
