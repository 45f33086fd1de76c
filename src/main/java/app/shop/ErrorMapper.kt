/*
 * Turns a BadRequestException into a GraphQL-specific exception when its details hold body.errors
 * and the first entry is a map. Any other error, or a body not shaped that way, is re-emitted
 * unchanged as a failed Single.
 */
package app.shop

import app.api.GraphQlExceptionFactory
import com.dratero.shop.core.exceptions.response.BadRequestException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object ErrorMapper : Function<Throwable, Single<Nothing>> {

    override fun apply(e: Throwable) =
        Single.error<Nothing>(
            if (e is BadRequestException)
                (e.details?.get("body") as? Map<*, *>)
                    ?.get("errors")
                    ?.let { (it as? List<*>)?.first() as? Map<*, *> }
                    ?.let { GraphQlExceptionFactory.create(e.message, it) }
                    ?: e
            else
                e
        )
}
