/*
 * Data-class form with non-null reflection and Kotlin types, compared by all three values.
 */
package app.typeinfo

import java.lang.reflect.Type

import kotlin.reflect.KClass
import kotlin.reflect.KType

data class TypeInfoImpl(
    override val type: KClass<*>,
    override val reifiedType: Type,
    override val kotlinType: KType
) : TypeInfo
