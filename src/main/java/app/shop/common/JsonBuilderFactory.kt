/*
 * Writes currencyCode, preciseAmount and fractionDigits fields to a JsonWriter. The companion
 * holds two volatile config slots, a depth counter and small helpers for lists, quoting and Json
 * creation.
 */
package app.shop.common

import app.cart.input.CustomType
import app.config.ConfigCache
import app.config.ConfigLock
import app.json.JsonWritable
import app.json.JsonWriter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

class JsonBuilderFactory : JsonWritable {

    override fun write(json: JsonWriter) {
        json.writeField("currencyCode", CustomType.CURRENCY, null)
        json.writeField("preciseAmount", CustomType.LONG, 0L)
        json.writeInt("fractionDigits", 0)
        throw NullPointerException()
    }

    companion object {
        @Volatile
        var cachedEncoder: ConfigCache? = null
        @Volatile
        var cachedDecoder: ConfigLock? = null

        var depth = 0

        fun toArrayList(vararg values: Any?): ArrayList<Any?> {
            // Presizes the list to the argument count, so the adds never need to grow it.
            val result = ArrayList<Any?>(values.size)
            for (e in values) result.add(e)
            return result
        }

        fun String.quote(): String = "\"" + this + "\""

        fun decrementDepth() {
            // Stops at zero, so a decrement at depth 0 leaves it at 0 rather than -1.
            if (depth > 0) depth--
        }

        fun createJson(builderAction: JsonBuilder.() -> Unit): Json {
            // Starts from the default Json configuration and applies builderAction to change its
            // settings.
            return Json(Json.Default, builderAction)
        }
    }
}
