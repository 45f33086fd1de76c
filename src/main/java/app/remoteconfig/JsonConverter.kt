/*
 * Turns a JSON object string into nested Kotlin maps and lists. It recurses through JSONObject and
 * JSONArray values and leaves all other values as org.json returns them.
 */
package app.remoteconfig

import app.log.AppLogger
import org.json.JSONArray
import org.json.JSONObject

object JsonConverter {

    /**
     * A null or empty string returns an empty map without logging. Malformed JSON, or JSON whose
     * top level is not an object, is logged and also gives an empty map.
     */
    fun parseMap(json: String?): Map<String, Any?> {
        if (json.isNullOrEmpty()) {
            return emptyMap()
        }
        return try {
            val jsonObject = JSONObject(json)
            jsonObject.toMap()
        } catch (parseException: Exception) {
            AppLogger.errorLogger.error(parseException)
            emptyMap()
        }
    }

    private fun JSONArray.toList(): List<Any> {
        val list = ArrayList<Any>()
        for (i in 0 until this.length()) {
            // A JSON null stays as the JSONObject.NULL sentinel, not Kotlin null, both here and in
            // toMap.
            val item = this.opt(i)
            list.add(
                when (item) {
                    is JSONArray -> item.toList()
                    is JSONObject -> item.toMap()
                    else -> item
                }
            )
        }
        return list
    }

    private fun JSONObject.toMap(): Map<String, Any?> {
        val keys = this.keys()
        // mutableMapOf keeps insertion order, so entries follow the key order that
        // JSONObject.keys() yields.
        val map = mutableMapOf<String, Any?>()
        for (key in keys) {
            val item = this.opt(key)
            map[key] = when (item) {
                is JSONArray -> item.toList()
                is JSONObject -> item.toMap()
                else -> item
            }
        }
        return map
    }
}
