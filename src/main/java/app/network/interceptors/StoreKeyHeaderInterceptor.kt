/*
 * OkHttp interceptor that adds an accept-storekey header from the current language's store key.
 * The key is read on each request, and the call proceeds through New Relic's instrumented builder.
 */
package app.network.interceptors

import app.remoteconfig.LanguageManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class StoreKeyHeaderInterceptor(private val settings: LanguageManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
            .addHeader("accept-storekey", settings.getLanguage().getStoreKey())
        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }

}
