/*
 * Describes a read-only text label inside a serialized form, tagged "text_label" for polymorphic
 * decoding. It always reports itself valid and exposes its text through value2. withValue builds a
 * copy with new text and keeps the code, name and half-size flag.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("text_label")
data class LabelFormField(
    override val code: String,
    val name: String,
    val value: String? = null,
    @SerialName("isHalfSize") override val isHalfSize: Boolean = false,
) : FormField() {
    // A label carries no user input, so it is always valid.
    override val isRequired: Boolean
        get() = true

    override val value2: Any?
        get() = value

    fun withValue(value: String?): LabelFormField = withValue(this, value)

    companion object {
        // Arguments are passed by position, so reordering the two String parameters code and name
        // would silently swap them.
        fun withValue(field: LabelFormField, value: String?): LabelFormField = LabelFormField(field.code, field.name, value, field.isHalfSize)
    }
}
