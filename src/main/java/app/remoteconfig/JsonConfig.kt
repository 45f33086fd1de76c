package app.remoteconfig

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
