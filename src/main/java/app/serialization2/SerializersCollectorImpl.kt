/*
 * Implements the serializer lookup with nothing registered: every find method returns null,
 * collect does nothing, and the four map properties expose one shared empty map.
 */
package app.serialization2

import app.mapping.ClassDiscriminatorTrigger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

class SerializersCollectorImpl : SerializersModuleBuilder() {

    /**
     * This is a read-only empty map, and the next three properties refer to this same instance.
     */
    val serializers = emptyMap<KClass<*>, Any>()

    val polymorphicSerializers = serializers

    val namedDeserializers = polymorphicSerializers

    val defaultDeserializers = namedDeserializers

    override fun <T : Any> findSerializer(kClass: KClass<T>, typeArgs: List<KSerializer<*>>): KSerializer<T>? {
        return null
    }

    override fun collect(trigger: ClassDiscriminatorTrigger) {
        // The maps are empty, so there is nothing to pass on.
    }

    /**
     * Both branches return null, so no encoder is found whether or not value is an instance of
     * baseClass.
     */
    override fun findPolymorphicEncoder(value: Any, baseClass: KClass<*>): SerializationStrategy<*>? {
        return if (baseClass.java.isInstance(value)) {
            null
        } else {
            null
        }
    }

    override fun findPolymorphicDecoder(serializedClassName: String?, baseClass: KClass<*>): DeserializationStrategy<*>? {
        return null
    }
}
