/*
 * Maps a JSON boolean to one of two singleton cases, and the companion object serves as the
 * serializer.
 */
package search.serialization

import kotlinx.serialization.json.JsonDecoder

import kotlinx.serialization.json.booleanOrNull

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonPrimitive

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * Serialized as a JSON boolean: `true` for [Enabled], `false` for [Disabled].
 */
sealed class Alternatives {

    object Enabled : Alternatives()
    object Disabled : Alternatives()

    companion object : KSerializer<Alternatives> {

        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.algolia.search.model.rule.Alternatives")

        /**
         * Works only with a JSON decoder, because any other decoder makes the cast throw. A
         * primitive whose boolean value isn't true, such as false, null or a number, decodes as
         * Disabled, while an array or object throws.
         */
        override fun deserialize(decoder: Decoder): Alternatives = (decoder as JsonDecoder).decodeJsonElement().let {
            if (it is JsonPrimitive) {
                if (it.booleanOrNull == true) Enabled else Disabled
            } else throw Exception("Unsupported Type")
        }

        /**
         * Writes a plain boolean, so passing the output back through deserialize restores the same
         * case.
         */
        override fun serialize(encoder: Encoder, value: Alternatives) {
            when (value) {
                is Enabled -> Boolean.serializer().serialize(encoder, true)
                is Disabled -> Boolean.serializer().serialize(encoder, false)
            }
        }
    }
}
