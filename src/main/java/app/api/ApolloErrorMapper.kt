/*
 * Converts a failure from an Apollo GraphQL call into the app's own exception types and re-emits
 * it as a failing Single, so it can be handed to onErrorResumeNext. HTTP failures are sorted by
 * status code, network failures become NoNetworkException, refresh-token failures are unwrapped to
 * their cause, and any other error passes through unchanged.
 */
package app.api

import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.dratero.shop.core.exceptions.NoNetworkException
import com.dratero.shop.core.exceptions.response.BadRequestException
import com.dratero.shop.core.exceptions.response.ClientResponseException
import com.dratero.shop.core.exceptions.response.ForbiddenException
import com.dratero.shop.core.exceptions.response.NotFoundException
import com.dratero.shop.core.exceptions.response.ServerResponseException
import com.dratero.shop.core.exceptions.response.UnauthorizedException
import com.dratero.shop.core.network.graphql.ApolloRefreshTokenException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Rethrows apollo http exceptions as [ResponseException] encapsulating the necessary data
 */
object ApolloErrorMapper : Function<Throwable, SingleSource<Nothing>> {
    override fun apply(value: Throwable): SingleSource<Nothing> {
        val exception = when (value) {
            is ApolloHttpException -> {
                val code = value.code()
                val msg = value.message()
                // Branches are tried from top to bottom, so 400, 401, 403 and 404 get their own
                // types before the range checks. For example, 409 becomes
                // ClientResponseException(409, msg) and 503 becomes ServerResponseException(503,
                // msg).
                when {
                    code == 400 -> BadRequestException(msg!!, null)
                    code == 401 -> UnauthorizedException(msg!!)
                    code == 403 -> ForbiddenException(msg!!)
                    code == 404 -> NotFoundException(msg!!)
                    code in 400..499 -> ClientResponseException(code, msg!!)
                    // A code outside 400..599, such as 302, keeps the original
                    // ApolloHttpException.
                    code in 500..599 -> ServerResponseException(code, msg!!)
                    else -> value
                }
            }
            is ApolloNetworkException -> NoNetworkException()
            is ApolloRefreshTokenException -> value.cause ?: value
            else -> value
        }
        // Single.error never emits a value, which is why the return type can be
        // SingleSource<Nothing>.
        return Single.error<Nothing>(exception)
    }
}
