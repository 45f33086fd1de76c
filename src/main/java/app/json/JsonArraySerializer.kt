/*
 * Reads and writes JSON arrays as lists whose elements each go through the library's JSON element
 * serializer, after passing the decoder or encoder to JsonChecks.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

import app.verification.JsonChecks

object JsonArraySerializer : KSerializer<JsonArray> {
    /**
     * Copies every property of the list descriptor and changes only its serial name, so the shape
     * matches a list while the name identifies a JSON array.
     */
    object JsonArrayDescriptor :
        SerialDescriptor by ListSerializer(JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
    }

    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        // The check runs before any element is read.
        JsonChecks.verifyDecoder(decoder)
        return JsonArray(ListSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        JsonChecks.verifyEncoder(encoder)
        ListSerializer(JsonElementSerializer).serialize(encoder, value)
    }
}

/** The library's serializer of any JSON element, that each array element goes through. */
private val JsonElementSerializer = JsonElement.serializer()
