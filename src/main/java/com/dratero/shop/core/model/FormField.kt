/*
 * Sealed serializable base for form fields; fieldType looks up code among FormFieldType entries
 * and throws unless exactly one matches.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.Serializable

@Serializable
sealed class FormField {

    abstract val code: String
    val fieldType get() = FormFieldType.entries.single { it.code == code }

    internal abstract val value2: Any?

    abstract val isRequired: Boolean

    abstract val isHalfSize: Boolean
}
