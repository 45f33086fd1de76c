/*
 * Builds one event's request URL from the shared billyPix settings and this event's name, time and
 * parameters. Fixed identity and device keys come first. Then come the opening link, the pairs
 * from billyPix.getURLParameters(), the JSON params object and the debug flags, each added only
 * when present. Any exception is logged and gives null.
 */
package com.pelveria.billypix

import android.net.Uri
import org.json.JSONObject
import java.net.URL

/**
 * One event as BillyPix sends it: a GET request to the pixel endpoint whose query carries the
 * app's identity, the campaign parameters and the event's own parameters.
 */
internal class Pixel(
    private val billyPix: BillyPix,
    private val eventName: String,
    private val timestamp: Long,
    private val parameters: Map<String, Any>,
) {
    /**
     * Null when the endpoint and query do not make a valid URL.
     */
    fun getSourceUrl(): URL? {
        return try {
            // buildUpon keeps any query already in the endpoint. appendQueryParameter encodes each
            // key and value, so a user agent with spaces or slashes stays one value.
            val builder = Uri.parse(billyPix.pixelEndpoint).buildUpon()
                .appendQueryParameter("tid", billyPix.trackingId)
                .appendQueryParameter("event", eventName)
                .appendQueryParameter("ts", timestamp.toString())
                .appendQueryParameter("uid", billyPix.uid)
                .appendQueryParameter("sid", billyPix.sessionId)
                .appendQueryParameter("type", Config.trackingType)
                .appendQueryParameter("lib_version", billyPix.libraryVesion)
                .appendQueryParameter("app_version", billyPix.appVersion)
                .appendQueryParameter("bundle_id", billyPix.bundleIdentifier)
                .appendQueryParameter("user_agent", billyPix.userAgent)
                .appendQueryParameter("screen", billyPix.screenResolution)
            if (billyPix.appOpenedWithUrl.isNotEmpty()) {
                builder.appendQueryParameter("open_url", billyPix.appOpenedWithUrl)
            }
            // Appending never replaces a key, so a pair here whose key repeats one above, such as
            // "event", appears twice in the query.
            for ((key, value) in billyPix.getURLParameters()) {
                builder.appendQueryParameter(key, value)
            }
            if (parameters.isNotEmpty()) {
                // JSONObject turns the map into one string before encoding. For example,
                // mapOf("price" to 9.5) gives params={"price":9.5}.
                builder.appendQueryParameter("params", JSONObject(parameters).toString())
            }
            billyPix.devToken?.let { builder.appendQueryParameter("dev_token", it) }
            if (billyPix.isLiveDebug) {
                builder.appendQueryParameter("live_debug", "true")
            }
            // Uri.parse accepts almost any text, but URL throws MalformedURLException for an
            // endpoint with no scheme, and the catch below turns that into null.
            URL(builder.build().toString())
        } catch (e: Exception) {
            BillyPixLogger.e("Failed to build the pixel URL for $eventName", e)
            null
        }
    }
}
