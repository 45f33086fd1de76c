// Uses the standard library's internal coroutine base classes
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.foreground

import analytics2.BrandIdParam
import analytics2.BrandNameParam
import analytics2.ImageUrlParam
import analytics2.LabelsParam
import collections.HashMapData
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.model.FormField
import com.dratero.shop.core.model.FormFieldType
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.functions.BiPredicate
import java.util.ConcurrentModificationException
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import continuations.ScopedCoroutine
import continuations.ScopedFlowCoroutine
import continuations.SimpleCoroutine
import continuations.SimpleFlowCoroutine
import search.BinarySearch

    /**
     * Reports whether two form field lists agree on the postal code: both lists must pass
     * hasPostalCodeField and their postal code values must be equal.
     */
    class PostalCodeChangePredicate : BiPredicate<List<FormField>, List<FormField>> {
        override fun test(previousFields: List<FormField>, newFields: List<FormField>): Boolean {
            val previousValid: Boolean = CheckoutUserInfoPresenter.hasPostalCodeField(previousFields)
            val newValid: Boolean = CheckoutUserInfoPresenter.hasPostalCodeField(newFields)
            var previousPostalCode: FormField? = null
            var newPostalCode: FormField? = null
            // The break keeps the first POSTAL_CODE field when a list holds more than one.
            for (field in previousFields) {
                if (field.code == FormFieldType.POSTAL_CODE) {
                    previousPostalCode = field
                    break
                }
            }
            for (field in newFields) {
                if (field.code == FormFieldType.POSTAL_CODE) {
                    newPostalCode = field
                    break
                }
            }
            // Safe calls make a missing field compare as null, so two lists lacking the field
            // compare equal here; the result then rests on the two hasPostalCodeField checks.
            return previousValid && newValid && previousPostalCode?.value == newPostalCode?.value
        }

        companion object {
            @JvmStatic
            fun createCoroutine(
                block: Function2<Any?, Any?, Any?>,
                receiver: Continuation<*>,
                completion: Continuation<Any?>,
            ): Continuation<Unit> {
                // A block that is already a BaseContinuationImpl builds its own continuation from
                // the receiver and completion.
                if (block is BaseContinuationImpl) {
                    return block.create(receiver, completion)
                }
                val context: CoroutineContext = completion.context
                // The identity check against EmptyCoroutineContext picks the wrapper; only
                // ScopedFlowCoroutine is also handed the context.
                return if (context === EmptyCoroutineContext) {
                    ScopedCoroutine(block, completion, receiver)
                } else {
                    ScopedFlowCoroutine(completion, context, block, receiver)
                }
            }

            // Binary search by hash, then scans neighbouring entries with the same hash
            @JvmStatic
            fun indexOf(map: HashMapData, key: Any?, hash: Int): Int {
                // Returns the slot holding key, or a negative number when it is absent; an empty
                // map gives -1 without searching.
                val size = map.size
                if (size == 0) {
                    return -1
                }
                var index: Int
                try {
                    index = BinarySearch.find(size, hash, map.hashes)
                } catch (e: IndexOutOfBoundsException) {
                    // An out-of-range read means size and the hashes array disagree, which is
                    // reported as the map having changed during the lookup.
                    throw ConcurrentModificationException()
                }
                // A negative result from BinarySearch.find is passed back unchanged.
                if (index < 0 || key == map.values[index]) {
                    return index
                }
                // Scans forward through the run of entries sharing this hash, then backward from
                // just before the first hit.
                var end = index + 1
                while (end < size && map.hashes[end] == hash) {
                    if (key == map.values[end]) {
                        return end
                    }
                    end++
                }
                index--
                while (index >= 0 && map.hashes[index] == hash) {
                    if (key == map.values[index]) {
                        return index
                    }
                    index--
                }
                // inv() gives -(end + 1); if the run of equal hashes ends with end = 5, the result
                // is -6, negative and pointing past the run.
                return end.inv()
            }

            /**
             * Only a ContinuationImpl is intercepted; any other continuation is returned as it is.
             */
            @JvmStatic
            fun Continuation<Any?>.intercepted(): Continuation<Any?> =
                (this as? ContinuationImpl)?.intercepted() ?: this

            /**
             * Builds the four brand fields and then drops any whose value is null, keeping
             * insertion order. Labels are mapped to their names, or an empty list when null, so
             * they are never dropped; with a null imageUrl the map has three entries.
             */
            @JvmStatic
            fun BrandData.toFieldMap(): LinkedHashMap<Any?, Any?> =
                mapOf<Any, Any?>(
                    Pair(
                        BrandIdParam.BRAND_ID,
                        brandId
                    ),
                    Pair(
                        BrandNameParam.BRAND_NAME,
                        name
                    ),
                    Pair(
                        LabelsParam.LABELS,
                        labels?.map { it.name } ?: emptyList()
                    ),
                    Pair(
                        ImageUrlParam.IMAGE_URL,
                        imageUrl
                    )
                ).filterTo(LinkedHashMap<Any?, Any?>()) { it.value != null }

            @JvmStatic
            fun callSuspend(block: Function2<Any?, Any?, Any?>, value: Any?, completion: Continuation<*>): Any? {
                val context: CoroutineContext = completion.context

                // The completion is wrapped by context, as in createCoroutine: SimpleCoroutine for
                // EmptyCoroutineContext, otherwise SimpleFlowCoroutine with the context.
                val continuation: Continuation<*> =
                    if (context === EmptyCoroutineContext) SimpleCoroutine(completion) else SimpleFlowCoroutine(completion,
                    context)
                // Whatever the block returns is handed straight back to the caller.
                return block(value, continuation)
            }

        }
    }
