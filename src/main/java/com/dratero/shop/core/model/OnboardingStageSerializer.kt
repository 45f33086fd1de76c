/*
 * Lets kotlinx.serialization read and write OnboardingStage as a plain string: serialize writes
 * the stage's code, and deserialize takes the first entry whose code matches.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an onboarding stage as its code; an unknown code fails to decode.
 */
object OnboardingStageSerializer : KSerializer<OnboardingStage> {

    /**
     * A primitive STRING kind, so formats write the stage as a bare string value rather than as an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.dratero.shop.core.model.OnboardingStage", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OnboardingStage) {
        encoder.encodeString(value.code)
    }

    override fun deserialize(decoder: Decoder): OnboardingStage {
        val code = decoder.decodeString()
        // The match is exact and case-sensitive, so "Shop" does not match a stage whose code is
        // "shop". The exception propagates out of the decode.
        return OnboardingStage.entries.firstOrNull { it.code == code }
            ?: throw IllegalArgumentException("Unknown onboarding stage: $code")
    }
}
