/*
 * Supplies the JSON array serializer's descriptor each time it is invoked as a function.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonArrayProvider : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor = JsonArraySerializer.descriptor
}
