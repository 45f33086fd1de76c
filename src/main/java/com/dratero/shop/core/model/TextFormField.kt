/*
 * Holds one text input of a form with its current value and its checks for required input, length
 * and pattern. Both constructors build the same immutable field. withValue makes an edited copy,
 * and isRequired reruns isValid on each read, so its answer follows the current value.
 */
package com.dratero.shop.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.regex.Pattern

/**
 * The serial name text tags this subclass when a FormField is written polymorphically.
 */
@Serializable
@SerialName("text")
data class TextFormField(
    override val code: String,
    val name: String,
    val value: String? = null,
    override val isHalfSize: Boolean = false,
    val enabled: Boolean = true,
    val required: Boolean,
    val requiredErrorText: String? = null,
    val regex: String? = null,
    val regexErrorText: String? = null,
    val charLimit: Int? = null,
    val charLimitErrorText: String? = null
): FormField() {
    /** The same field under the names that the form factory gives. */
    constructor(
        key: String,
        label: String,
        isMandatory: Boolean = false,
        mandatoryMessage: String? = null,
        regexPattern: String? = null,
        regexErrorMessage: String? = null,
        maxLength: Int? = null,
        maxLengthError: String? = null,
    ) : this(
        code = key, name = label, required = isMandatory, requiredErrorText = mandatoryMessage, regex = regexPattern,
        regexErrorText = regexErrorMessage, charLimit = maxLength, charLimitErrorText = maxLengthError,
    )


    // True when the current value passes the required, length and pattern checks.
    override val isRequired: Boolean
        get() = isValid()

    override val value2: Any?
        get() = value


    fun withValue(value: String?): TextFormField = copy(value = value)

    companion object;
    private fun isValid(): Boolean {
        val valueLength = value.orEmpty().length
        val isValueExceedCharLimit = charLimit != null && valueLength > charLimit
        // find accepts a match anywhere in the value, so a pattern of \d passes for a1, and the
        // pattern is compiled again on every check.
        val isValueMatchRegex = regex == null || Pattern.compile(regex).matcher(value.orEmpty()).find()
        return if (required) {
            value.orEmpty().isNotBlank() && !isValueExceedCharLimit && isValueMatchRegex
        } else {
            // && binds before ||, so a blank optional value passes. A non-blank one must fit
            // charLimit and match the pattern, so a limit of 3 rejects abcd.
            value.orEmpty().isBlank() || !isValueExceedCharLimit && isValueMatchRegex
        }
    }
}
