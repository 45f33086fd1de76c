/*
 * Bridges an Android OutcomeReceiver callback to a coroutine Continuation. Whichever of onResult
 * or onError arrives first resumes the continuation with the value or the error. The inherited
 * AtomicBoolean records that an outcome was received, and later callbacks are ignored.
 */
package app.bundle

import android.os.Build.VERSION_CODES
import android.os.OutcomeReceiver
import androidx.annotation.RequiresApi
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@RequiresApi(VERSION_CODES.S)
class ContinuationOutcomeReceiver<R, E : Throwable>(
    private val continuation: Continuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {
    override fun onError(error: E) {
        // compareAndSet succeeds for the first callback only, so the continuation is resumed at
        // most once, as coroutines require.
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    override fun toString(): String {
        return "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"
    }
}
