/*
 * Times each OkHttp call, from just before proceeding until the response returns. It reports the
 * call to New Relic as an HTTP transaction and passes the response on unchanged.
 */
package app.network.interceptors

import com.newrelic.agent.android.NewRelic
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class NewRelicMetricsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val requestStartTime = System.currentTimeMillis()

        val response: Response = chain.proceed(request)

        val responseEndTime = System.currentTimeMillis()

        val url: HttpUrl = request.url

        // The operation-name header separates GraphQL calls that share one URL; without the
        // header, the text "null" is appended.
        val bareUri = url.toString() + request.header("X-APOLLO-OPERATION-NAME")

        val httpStatusCode: Int = response.code

        // OkHttp reports -1 for an unknown length; a missing body counts as 0.
        val requestContentLength = (request.body?.contentLength() ?: 0).toLong()

        val responseContentLength = (response.body?.contentLength() ?: 0).toLong()

        // create an HTTP transaction measurement
        NewRelic.noticeHttpTransaction(
            bareUri,
            request.method,
            httpStatusCode,
            requestStartTime,
            responseEndTime,
            requestContentLength,
            responseContentLength
        )

        return response
    }
}
