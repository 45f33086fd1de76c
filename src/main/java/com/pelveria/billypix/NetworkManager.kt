/*
 * Performs HTTP GET requests on the IO dispatcher through a connection wrapped by New Relic and
 * Firebase Performance instrumentation. The body or the failure comes back as a Kotlin Result, and
 * both outcomes are logged.
 */
package com.pelveria.billypix

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class NetworkManager {
    /**
     * Milliseconds, used as both the connect timeout and the read timeout.
     */
    private val TIMEOUT = 30000

    suspend fun sendGetRequest(url: URL): Result<String> = withContext(Dispatchers.IO) {
        try {
            val connection = (FirebasePerfUrlConnection.instrument(
                URLConnectionInstrumentation.openConnection(url.openConnection())
            ) as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = TIMEOUT
                readTimeout = TIMEOUT
            }

            val responseCode = connection.responseCode
            // A status outside 2xx becomes a failed Result holding an IOException; exceptions from
            // connecting or reading, timeouts included, are caught below and also returned as
            // failures rather than thrown.
            if (responseCode in 200..299) {
                val responseBody = connection.inputStream.bufferedReader().use { it.readText() }
                BillyPixLogger.d("GET request to $url successful")
                Result.success(responseBody)
            } else {
                val errorMessage = "HTTP GET request failed: Response Code $responseCode"
                BillyPixLogger.e(errorMessage)
                Result.failure(IOException(errorMessage))
            }
        } catch (e: Exception) {
            BillyPixLogger.e("GET request to $url failed: ${e.message}")
            Result.failure(e)
        }
    }
}
