/*
 * Describes a type by its class, Java reflection type and optional Kotlin type.
 */
package app.typeinfo

import java.lang.reflect.Type

import kotlin.reflect.KClass
import kotlin.reflect.KType

interface TypeInfo {
    val type: KClass<*>
    val reifiedType: Type?
    val kotlinType: KType?
}
