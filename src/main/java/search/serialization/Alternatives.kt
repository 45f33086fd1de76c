package search.serialization

import decoding.JsonDecoding

import json.JsonPrimitives

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonPrimitive

import serializers.BooleanValueSerializer
import serializers.ClassSerialDescriptor

/**
 * Serialized as a JSON boolean: `true` for [Enabled], `false` for [Disabled].
 */
sealed class Alternatives {

    object Enabled : Alternatives()
    object Disabled : Alternatives()

    companion object : KSerializer<Alternatives> {

        override val descriptor: SerialDescriptor =
            ClassSerialDescriptor("com.algolia.search.model.rule.Alternatives", null, 0)

        /**
         * Any JSON primitive is accepted, and one that is not true decodes as Disabled.
         */
        override fun deserialize(decoder: Decoder): Alternatives = JsonDecoding.decodeElement(decoder).let {
            if (it is JsonPrimitive) {
                if (JsonPrimitives.isTrue(it)) Enabled else Disabled
            } else throw Exception("Unsupported Type")
        }

        override fun serialize(encoder: Encoder, value: Alternatives) {
            // Exhaustive over the sealed subclasses, so adding one requires a new branch here.
            when (value) {
                is Enabled -> BooleanValueSerializer.serialize(encoder, true)
                is Disabled -> BooleanValueSerializer.serialize(encoder, false)
            }
        }
    }
}
