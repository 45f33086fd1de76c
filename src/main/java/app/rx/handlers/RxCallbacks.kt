/*
 * Serves three roles depending on type and on what target holds: an Apollo marshaller for money
 * input, a phone-number pattern matcher, and a bridge from a Play services Task to a suspended
 * coroutine. The secondary constructor fills target with a RegexCache only for type 4, leaving it
 * null otherwise. onComplete expects target to be the waiting CancellableContinuation and resumes
 * it with the task's result, its error or a cancellation.
 */
package app.rx.handlers

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task


import io.reactivex.rxjava3.functions.Consumer

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import app.cart.input.BaseMoneyInput as ProductMoneyInput
import com.google.i18n.phonenumbers.Phonemetadata.PhoneNumberDesc
import com.google.i18n.phonenumbers.internal.RegexCache

class RxCallbacks(
    var target: Any?,
    val type: Int
): Consumer<Any>, InputFieldMarshaller, OnCompleteListener<Any?> {

    // Type 4 creates the object that matchesFilter reads its patterns from
    constructor(type: Int) : this(if (type == 4) RegexCache(100) else null, type)

    /**
     * Returns true only when the whole input matches the national number pattern. lookingAt first
     * requires a matching prefix, then matches requires a full match. An empty pattern returns
     * false without touching the cache.
     */
    fun matchesFilter(charSequence: CharSequence, q: PhoneNumberDesc): Boolean {
        val query = q.nationalNumberPattern
        if (query.isNotEmpty()) {
            val matcher = (target as RegexCache).getPatternForRegex(query).matcher(charSequence)
            if (matcher.lookingAt()) {
                return matcher.matches()
            }
        }
        return false
    }

    override fun accept(t: Any) {
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        // Any type other than 1 treats the target as money input.
        if (type != 1) {
            val moneyInputs = target as ProductMoneyInput
            // A defined value that is null is written as a null object rather than skipped.
            if (moneyInputs.centPrecision.defined) writer.writeObject(
                "centPrecision",
                if (moneyInputs.centPrecision.value != null) moneyInputs.centPrecision.value!!.marshaller() else null
            )
            if (moneyInputs.highPrecision.defined) writer.writeObject(
                "highPrecision",
                if (moneyInputs.highPrecision.value != null) moneyInputs.highPrecision.value!!.marshaller() else null
            )
        }
    }

    override fun onComplete(task: Task<Any?>) {
        @Suppress("UNCHECKED_CAST")
        val continuation = target as CancellableContinuation<Any?>
        val e = task.exception
        if (e == null) {
            // A task without an exception may still be cancelled, so that case is checked before
            // its result is read.
            if (task.isCanceled) { continuation.cancel(null) }
            else {
                continuation.resume(task.result)
            }
        } else {
            continuation.resumeWithException(e)
        }
    }
}
