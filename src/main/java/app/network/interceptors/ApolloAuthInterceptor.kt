/*
 * Adds a Bearer Authorization header, built from the locally stored token, to Apollo GraphQL
 * requests. It also wraps the downstream callback in ApolloRefreshCallback, which can refresh the
 * token and resend the request. ApolloRefreshCallback uses the companion helpers as well:
 * getAccessToken to spot a token another call already replaced, and retryWithToken to resend with
 * freshly read headers.
 */
package app.network.interceptors

import app.di.LocalStoreHolder
import app.graphql.RefreshTokenMutation
import com.apollographql.apollo.interceptor.ApolloInterceptor
import com.apollographql.apollo.interceptor.ApolloInterceptorChain
import com.apollographql.apollo.request.RequestHeaders
import java.util.concurrent.Executor

class ApolloAuthInterceptor : ApolloInterceptor {

    override fun interceptAsync(
        request: ApolloInterceptor.InterceptorRequest,
        chain: ApolloInterceptorChain,
        dispatcher: Executor,
        callback: ApolloInterceptor.CallBack
    ) {
        val builder = request.toBuilder()
        val authToken = buildAuthHeaders()
        val req = builder.requestHeaders(authToken).build()

        // Refresh-token mutations bypass the refresh callback, so if the refresh itself fails, the
        // failure goes straight to the caller instead of starting another refresh.
        if (request.operation is RefreshTokenMutation) {
            retryWithToken(request, chain, dispatcher, callback)
            return
        }

        chain.proceedAsync(
            req,
            dispatcher,
            ApolloRefreshCallback(
                interceptor = this,
                delegate = callback,
                request = request,
                call = chain,
                dispatcher = dispatcher,
            )
        )
    }

    override fun dispose() = Unit

    companion object {

        /**
         * Blocks the calling thread until the stored settings have been read.
         */
        fun getAccessToken(): String? = LocalStoreHolder.component.store.settings.load().blockingGet()?.jwtToken

        fun buildAuthHeaders(): RequestHeaders {
            val headers = RequestHeaders.builder()
            getAccessToken()?.let {
                // An empty stored token counts as none, so the request goes out without an
                // Authorization header.
                if (it.isNotEmpty()) {
                    headers.addHeader("Authorization", "Bearer $it")
                }
            }

            return headers.build()
        }

        fun retryWithToken(
            request: ApolloInterceptor.InterceptorRequest,
            chain: ApolloInterceptorChain,
            dispatcher: Executor,
            callback: ApolloInterceptor.CallBack
        ) {
            // Headers are rebuilt at retry time, so a token stored by a refresh just before this
            // call is the one sent.
            val builder = request.toBuilder()
            builder.requestHeaders(buildAuthHeaders())
            // Skips the cache so the resent request reaches the network carrying the new headers.
            builder.fetchFromCache(false)
            chain.proceedAsync(
                builder.build(),
                dispatcher,
                callback
            )
        }
    }
}
