/*
 * OkHttp interceptor that adds fixed headers naming the request source and the GraphQL client's
 * name and version. It then proceeds through New Relic's instrumented builder.
 */
package app.network.interceptors

import app.remoteconfig.AppStartup
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import javax.inject.Provider
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class ApolloHeadersInterceptor(private val provider: Provider<AppStartup>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // addHeader appends, so any header already present under the same name is kept, not
        // replaced.
        val requestBuilder = original.newBuilder()
            .addHeader("Request-Source", "ANDROID_APP")
            .addHeader("apollographql-client-name", "android")
            .addHeader("apollographql-client-version", "2.80.0")

        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
