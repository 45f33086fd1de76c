/*
 * Declares the lookups a serializer source must answer: by class together with its type-argument
 * serializers, or polymorphically by runtime value or serialized class name. All of these return
 * nullable results for no match, and collect takes a trigger.
 */
package app.serialization2

import app.mapping.ClassDiscriminatorTrigger
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlin.reflect.KClass

abstract class SerializersModuleBuilder {
    abstract fun <T : Any> findSerializer(kClass: KClass<T>, typeArgs: List<KSerializer<*>>): KSerializer<T>?
    abstract fun collect(trigger: ClassDiscriminatorTrigger)
    abstract fun findPolymorphicEncoder(value: Any, baseClass: KClass<*>): SerializationStrategy<*>?
    abstract fun findPolymorphicDecoder(serializedClassName: String?, baseClass: KClass<*>): DeserializationStrategy<*>?
}
