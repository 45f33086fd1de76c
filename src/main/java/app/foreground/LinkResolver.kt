package app.foreground

import android.os.AsyncTask
import app.deeplink3.FilterFunction
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.regex.Pattern

/**
 * Resolves tracked short links (a path of "/a/" and an id), which answer with a redirect to the
 * link that they stand for.
 */
object LinkResolver {

    val pattern: Pattern = Pattern.compile("/a/[A-Za-z0-9]+")

    /**
     * Follows the redirect of the one url that it is executed with and hands the target to
     * [callback]: the Location of a redirect, the url itself when it answers without one, null when
     * the request fails.
     */
    @Suppress("DEPRECATION")
    class RedirectTask : AsyncTask<String, Void, String?>() {

        var callback: FilterFunction? = null

        override fun doInBackground(vararg params: String): String? {
            val url = params.firstOrNull() ?: return null
            var connection: HttpURLConnection? = null
            return try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                connection.connectTimeout = TIMEOUT_MILLIS
                connection.readTimeout = TIMEOUT_MILLIS
                val code = connection.responseCode
                if (code in 300..399) {
                    connection.getHeaderField("Location")?.let { URL(URL(url), it).toString() }
                } else {
                    url
                }
            } catch (e: IOException) {
                null
            } finally {
                connection?.disconnect()
            }
        }

        override fun onPostExecute(result: String?) {
            callback?.onResult(result)
        }
    }

    private const val TIMEOUT_MILLIS = 3000
}
