/*
 * Maps network errors to app exceptions and always returns a failed Single, so a stream using it
 * still ends in error.
 */
package app.algolia.rx

import com.algolia.search.exception.UnreachableHostsException
import com.dratero.shop.core.exceptions.NoNetworkException
import com.dratero.shop.core.exceptions.response.NotFoundException
import io.ktor.client.features.ClientRequestException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.ktor.http.HttpStatusCode

object NetworkErrorMapper : Function<Throwable, Single<Any>> {
    override fun apply(error: Throwable): Single<Any> {
        val mapped = when {
            // Only a 404 client error becomes NotFoundException; other statuses fall through
            // unchanged.
            error is ClientRequestException && error.response.status == HttpStatusCode.NotFound -> NotFoundException(error.message)
            // Unreachable hosts mean no network.
            error is UnreachableHostsException -> NoNetworkException()
            else -> error
        }
        return Single.error(mapped)
    }
}
