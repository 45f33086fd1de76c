/*
 * Serializable form field, serialized under the name toggle, that holds an optional Boolean
 * exposed to FormField through value2; withValue returns an updated copy, and isRequired is always
 * true.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("toggle")
data class CheckboxFormField(
    override val code: String,
    val name: String,
    val value: Boolean? = null,
    override val isHalfSize: Boolean = false
) : FormField() {

    override val value2 get() = value

    fun withValue(value: Boolean?): CheckboxFormField = copy(value = value)

    override val isRequired: Boolean
        get() = true
}
