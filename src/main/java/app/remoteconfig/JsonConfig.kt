package app.remoteconfig

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Shared JSON configuration.
 */
object JsonConfig {
    /** The shared [Json] instance; in-app message payloads are decoded with it. */
    val jsonSerializer: Json = Json {
        // Unknown keys are ignored and invalid values coerced to defaults, so payloads with extra
        // or mistyped fields still decode.
        ignoreUnknownKeys = true
        coerceInputValues = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false
        allowSpecialFloatingPointValues = true
    }
}

/** The shared remote-config JSON, under the name that some suppliers read. */
val remoteConfigJson: Json
    get() = JsonConfig.jsonSerializer

/**
 * Decodes [jsonString]; null when it is null or empty. A malformed value throws
 * SerializationException.
 */
inline fun <reified T> Json.parseOrNull(jsonString: String?): T? =
    if (jsonString.isNullOrEmpty()) null else decodeFromString<T>(jsonString)
