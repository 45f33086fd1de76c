/*
 * Describes a phone-number form field, serialized under the "phone" tag together with its country
 * dial-code options. isRequired serves as the validity check and uses libphonenumber to parse the
 * entered text. withValue makes a copy that holds new text and leaves every other property
 * unchanged.
 */
package com.dratero.shop.core.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import timber.log.Timber

@Serializable
@SerialName("phone")
data class PhoneFormField(
    override val code: String,
    val name: String,
    val value: String? = null,
    @SerialName("isHalfSize") override val isHalfSize: Boolean = false,
    val required: Boolean,
    val codeOptions: List<CountryCodeOption>,
) : FormField() {
    /** The same field under the names that the form factory gives. */
    constructor(key: String, label: String, options: List<CountryCodeOption>) :
        this(code = key, name = label, required = false, codeOptions = options)

    // An empty number is valid only for optional fields; otherwise it must parse to a valid number.
    override val isRequired: Boolean
        get() {
            // A null value is treated as empty, so a missing value follows the blank-input rule.
            val value = value ?: ""
            return if (value.isBlank()) {
                !required
            } else {
                try {
                    with(PhoneNumberUtil.getInstance()) {
                        // Because no default region is given, parse accepts only input in
                        // international form starting with "+"; a local number such as
                        // "0201234567" throws and is reported invalid.
                        val number = parse(value, null)
                        // Both checks must pass: the number must map to a region and must be valid
                        // for it.
                        getRegionCodeForNumber(number) != null && isValidNumber(number)
                    }
                } catch (e: Exception) {
                    // Parse failures are logged and count as invalid instead of propagating to the
                    // caller.
                    Timber.e(e, "Phone number validation failed for: $value")
                    false
                }
            }
        }

    override val value2: Any?
        get() = value

    fun withValue(value: String?): PhoneFormField = withValue(this, value)

    companion object {
        // Arguments are passed by position and must follow the constructor's parameter order.
        fun withValue(field: PhoneFormField, value: String?): PhoneFormField = PhoneFormField(field.code, field.name, value, field.isHalfSize, field.required, field.codeOptions)
    }

    @Serializable
    data class CountryCodeOption(
        val code: String,
        val name: String,
        val emoji: String,
        val dialCode: String,
    )
}
