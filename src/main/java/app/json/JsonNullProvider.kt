/*
 * Returns the library JsonNull serializer's descriptor each time it is invoked.
 */
package app.json

import kotlinx.serialization.descriptors.SerialDescriptor

object JsonNullProvider : Function0<SerialDescriptor> {
    override fun invoke(): SerialDescriptor = kotlinx.serialization.json.JsonNull.serializer().descriptor
}
