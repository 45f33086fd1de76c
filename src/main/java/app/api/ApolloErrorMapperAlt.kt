/*
 * Gives every Kotlin value an apolloMapperErrorFunc property that holds the same exception mapping
 * as ApolloErrorMapper, written as an RxJava Function lambda. The function turns an Apollo HTTP
 * failure into a response exception chosen by status code, a network failure into
 * NoNetworkException, and a refresh-token failure into its cause. It then wraps the result in a
 * failing Single typed as Any rather than Nothing. The receiver is never read, so the mapping is
 * the same whatever object it is taken from.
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
import io.reactivex.rxjava3.functions.Function

/**
 * Rethrows apollo http exceptions as [ResponseException] encapsulating the necessary data
 */
val Any.apolloMapperErrorFunc
    get() = Function { value: Throwable ->
        val exception = when (value) {
            is ApolloHttpException -> {
                val code = value.code()
                val msg = value.message()
                // The first matching branch wins, so the exact codes 400, 401, 403 and 404 must
                // stay above the range checks.
                when {
                    code == 400 -> BadRequestException(
                            msg!!,
                            null
                    )
                    code == 401 -> UnauthorizedException(
                            msg!!
                    )
                    code == 403 -> ForbiddenException(
                            msg!!
                    )
                    code == 404 -> NotFoundException(msg!!)
                    // Example: 402 skips the exact branches and ends up here as
                    // ClientResponseException(402, msg).
                    code in 400..499 -> ClientResponseException(
                            code,
                            msg!!
                    )
                    code in 500..599 -> ServerResponseException(
                            code,
                            msg!!
                    )
                    else -> value
                }
            }
            is ApolloNetworkException -> NoNetworkException()
            is ApolloRefreshTokenException -> value.cause ?: value
            else -> value
        }
        // The lambda's last expression is its result, so this failing Single is what the Function
        // returns.
        Single.error<Any>(exception)
    }
