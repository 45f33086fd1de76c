/*
 * Turns an error into a failed Single for a collection lookup, where the argument holds the
 * collection slug. Only kind 1 is handled; any other kind throws IllegalArgumentException from
 * apply.
 */
package app.collection

import com.dratero.shop.core.exceptions.response.CollectionNotFoundException
import com.dratero.shop.core.exceptions.response.NotFoundException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class CollectionSingleFunction(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        return when (kind) {
            1 -> {
                var error = value as Throwable
                val slug = argument as String
                // Only NotFoundException is swapped for CollectionNotFoundException, whose message
                // carries the slug and the original message. Any other Throwable is passed on
                // unchanged.
                if (error is NotFoundException) {
                    error = CollectionNotFoundException("collectionSlug=$slug, error=${error.message}")
                }
                Single.error<Any>(error)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
