/*
 * Builds a new string-kind primitive descriptor carrying the JSON literal serial name each time it
 * is invoked.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonLiteralProvider : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor =
        kotlinx.serialization.descriptors.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING)
}
