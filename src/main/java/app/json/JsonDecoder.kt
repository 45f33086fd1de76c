/*
 * Decoder that exposes its Json instance and can read the next value as a whole JSON element.
 */
package app.json

import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json

interface JsonDecoder : Decoder, CompositeDecoder {
    val json: Json
    fun decodeJsonElement(): JsonElement
}
