/*
 * OkHttp interceptor that adds an Accept-Language header with the LanguageManager's current
 * language code. The code is read on each request, so a change applies to the next call.
 */
package app.network.interceptors

import app.remoteconfig.LanguageManager
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class LocaleHeaderInterceptor(private val settings: LanguageManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
            .addHeader("Accept-Language", settings.getLanguage().code)

        return chain.proceed(OkHttp3Instrumentation.build(requestBuilder))
    }
}
