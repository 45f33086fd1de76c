/*
 * Returns the library JsonPrimitive serializer's descriptor each time it is invoked.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonPrimitiveProvider : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor = kotlinx.serialization.json.JsonPrimitive.serializer().descriptor
}
