/*
 * Shares configured JSON instances and turns a search Query into a URL query string. toJsonObject
 * serializes the Query with jsonFormat. toQueryString then writes each top-level entry as one
 * form-encoded parameter.
 */
package app.query

import app.json.JsonDecoder
import app.json.JsonDefaults
import app.shop.common.JsonBuilderFactory
import com.algolia.search.model.search.Query
import io.ktor.http.ParametersBuilder
import io.ktor.http.formUrlEncode
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

val prettyJsonConfig = JsonBuilderFactory.createJson {
  required = true
  explicitNulls = true
  prettyPrint = true
  nullable = true
}

val defaultJson = JsonBuilderFactory.createJson { nullable = true }

val jsonFormat = JsonDefaults.default

val prettyJson = JsonBuilderFactory.createJson {
  coerceInputValues = true
  discriminator = "  "
  nullable = false
}

/**
 * The cast throws ClassCastException for any decoder that is not this JsonDecoder.
 */
public fun Decoder.asJsonElement(): JsonElement {
  return (this as JsonDecoder).decodeJsonElement()
}

public fun Query.toJsonObject(): JsonObject {
  return jsonFormat.encodeToJsonElement(Query.serializer(), this).jsonObject
}

public fun JsonObject.toQueryString(): String? {
  // An empty object yields null, not an empty string.
  if (!isEmpty()) {
    return ParametersBuilder()
      .apply {
        // A primitive is sent as its raw content, so the string "a" becomes a. An array or object
        // is sent as JSON text such as ["x","y"], which formUrlEncode then percent-encodes.
        for ((k, v) in this@toQueryString) {
          when (v) {
            is JsonPrimitive -> append(k, v.content)
            else -> append(
              k,
              jsonFormat.encodeToString(JsonElement.serializer(), v)
            )
          }
        }
      }
      .build()
      .formUrlEncode()
  }
  return null
}
