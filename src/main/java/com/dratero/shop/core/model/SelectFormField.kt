package com.dratero.shop.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field whose value is one of its options; value is null until an option is picked.
 */
@Serializable
@SerialName("select")
data class SelectFormField(
    override val code: String,
    val name: String,
    val value: Option? = null,
    val options: List<Option> = emptyList(),
    override val isHalfSize: Boolean = false,
    val required: Boolean = true,
) : FormField() {
    /** The same field under the names that the form factory gives. */
    constructor(key: String, label: String, options: List<Option>, selectedOption: Option? = null) :
        this(code = key, name = label, value = selectedOption, options = options)


    // Valid when an option is picked, or when the field is optional.
    override val isRequired: Boolean
        get() = !required || value != null

    override val value2: Any?
        get() = value

    fun withValue(value: Option?): SelectFormField = copy(value = value)

    @Serializable
    data class Option(
        val code: String,
        val text: String,
    )
}
