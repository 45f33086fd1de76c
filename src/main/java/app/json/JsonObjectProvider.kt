/*
 * Returns the library JsonObject serializer's descriptor each time it is invoked.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonObjectProvider : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor = kotlinx.serialization.json.JsonObject.serializer().descriptor
}
