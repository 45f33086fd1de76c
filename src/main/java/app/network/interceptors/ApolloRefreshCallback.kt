/*
 * Wraps the caller's Apollo callback and checks each response for a GraphQL error whose extensions
 * name is TokenExpiredError. On such an error, callbacks sharing the interceptor are serialized by
 * a lock on it. A call whose token was already changed by another call just retries; otherwise it
 * refreshes first. Each retry reuses this callback, so a retried response is checked again. Any
 * other response is passed to the delegate, followed by onCompleted.
 */
package app.network.interceptors

import app.di.LocalStoreHolder
import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.dratero.shop.core.network.graphql.ApolloRefreshTokenException
import timber.log.Timber
import io.reactivex.rxjava3.core.Maybe
import java.util.concurrent.Executor
import io.reactivex.rxjava3.functions.Function

class ApolloRefreshCallback(
    private val interceptor: ApolloAuthInterceptor,
    private val delegate: ApolloInterceptor.CallBack,
    private val request: ApolloInterceptor.InterceptorRequest,
    private val call: ApolloInterceptorChain,
    private val dispatcher: Executor,
) : ApolloInterceptor.CallBack {

    override fun onResponse(response: ApolloInterceptor.InterceptorResponse) {
        // Only a parsed response can signal expiry; e.g. errors [{extensions: {name:
        // TokenExpiredError}}] match, while a null errors list makes the check false.
        val hasTokenExpired = response.parsedResponse.isPresent && response.parsedResponse.get().errors?.any {
            val extensions = (it as Error).customAttributes["extensions"]
            (extensions as? Map<*, *>)?.get("name") == "TokenExpiredError"
        } == true

        if (hasTokenExpired) {
            // Read before taking the lock, so a token changed by a concurrent refresh while this
            // call waited shows up in the comparison below.
            val currentToken = ApolloAuthInterceptor.getAccessToken()
            synchronized(interceptor) {
                // Refresh only if no other call has changed the token in the meantime
                if (currentToken == null || currentToken == ApolloAuthInterceptor.getAccessToken()) {
                    var refreshError: ApolloRefreshTokenException? = null
                    val authRepository = LocalStoreHolder.component.authRepository
                    val refreshTokenError = authRepository.dataSource.settings.load()
                        .flatMap { authRepository.refreshToken() }
                        .onErrorResumeNext(RefreshFallback { refreshError = it })
                        .blockingGet()
                    val token = refreshTokenError

                    if (!token.isNullOrEmpty()) {
                        ApolloAuthInterceptor.retryWithToken(request, call, dispatcher, this)
                    } else {
                        onFailure(refreshError ?: ApolloRefreshTokenException("Failed to refresh user token"))
                    }
                } else {
                    // Another call already replaced the token, so the request is resent with the
                    // current one without refreshing.
                    ApolloAuthInterceptor.retryWithToken(request, call, dispatcher, this)
                }
            }
            return
        }

        delegate.onResponse(response)
        delegate.onCompleted()
    }

    /**
     * Ignored so the delegate is not completed for an expired-token response that is being
     * retried; onResponse sends completion itself.
     */
    override fun onCompleted() = Unit

    override fun onFetch(sourceType: ApolloInterceptor.FetchSourceType) {
        delegate.onFetch(sourceType)
    }

    override fun onFailure(e: ApolloException) {
        delegate.onFailure(e)
    }

    /**
     * Records and logs the refresh error wrapped in ApolloRefreshTokenException, then yields an
     * empty Maybe so blockingGet returns null instead of throwing.
     */
    private class RefreshFallback(private val onError: (ApolloRefreshTokenException) -> Unit) : Function<Throwable, Maybe<String>> {
        override fun apply(error: Throwable): Maybe<String> {
            ApolloRefreshTokenException("Failed to refresh user token", error).let {
                onError(it)
                Timber.e(it)
            }

            return Maybe.empty()
        }
    }
}
