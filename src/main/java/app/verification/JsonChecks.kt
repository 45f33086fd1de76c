/*
 * Guards serializers that rely on Json-specific encoding or decoding. Each check throws
 * `IllegalStateException` naming the actual class when another format is used.
 */
package app.verification

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder

/**
 * Checks that a JSON-only serializer is used with the Json format.
 */
object JsonChecks {

    /**
     * Call this before casting `decoder` to `JsonDecoder`, so a wrong format fails with this
     * message instead of a `ClassCastException`.
     */
    fun verifyDecoder(decoder: Decoder) {
        if (decoder !is JsonDecoder) {
            throw IllegalStateException("This serializer can be used only with Json format. Expected Decoder to be JsonDecoder, got ${decoder::class}")
        }
    }

    fun verifyEncoder(encoder: Encoder) {
        if (encoder !is JsonEncoder) {
            throw IllegalStateException("This serializer can be used only with Json format. Expected Encoder to be JsonEncoder, got ${encoder::class}")
        }
    }
}
