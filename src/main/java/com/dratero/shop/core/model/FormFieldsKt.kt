/*
 * Copies values between a list of address form fields and cart addresses, user addresses or
 * postcode lookups. Most functions follow the same steps: index the list by field type into a
 * mutable map, pass each new value as a string through updateField, and return the map's values.
 * updateField turns that string into the field's own kind of value. The map keeps first-insertion
 * order, so the result keeps the list's order but holds only one field per type. toCartAddress and
 * mergeCartAddress go the other way and read values back out by casting each field to the subtype
 * they expect.
 */
package com.dratero.shop.core.model

import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.local.isAddressEmpty
import com.dratero.shop.core.model.remote.PostCodeDetails
import logging.AppLogger

/**
 * Copies every address part, including nulls. A null clears the matching field, and types the form
 * lacks are skipped by updateField.
 */
fun List<FormField>.fillFromCartAddress(cartAddress: Cart.CartAddress): List<FormField> {
    val foundFieldsByType = fieldsByType().toMutableMap()

    foundFieldsByType.updateField(FormFieldType.FirstName) { cartAddress.firstName }
    foundFieldsByType.updateField(FormFieldType.LastName) { cartAddress.lastName }
    foundFieldsByType.updateField(FormFieldType.Email) { cartAddress.email }
    foundFieldsByType.updateField(FormFieldType.PhoneNumber) { cartAddress.phone }
    foundFieldsByType.updateField(FormFieldType.Street) { cartAddress.streetName }
    foundFieldsByType.updateField(FormFieldType.HouseNumber) { cartAddress.streetNumber }
    foundFieldsByType.updateField(FormFieldType.HouseNumberAddition) { cartAddress.additionalStreetInfo }
    foundFieldsByType.updateField(FormFieldType.PostalCode) { cartAddress.postalCode }
    foundFieldsByType.updateField(FormFieldType.City) { cartAddress.city }
    foundFieldsByType.updateField(FormFieldType.State) { cartAddress.state }
    foundFieldsByType.updateField(FormFieldType.Country) { cartAddress.country }
    foundFieldsByType.updateField(FormFieldType.AdditionalInfo) { cartAddress.additionalAddressInfo }

    return foundFieldsByType.values.toList()
}

/**
 * Only the email field gets a new object. Every other field is returned as the same instance.
 */
fun List<FormField>.withNewEmail(newEmail: String): List<FormField> {
    val foundFieldsByType = fieldsByType().toMutableMap()

    foundFieldsByType.updateField(FormFieldType.Email) { newEmail }

    return foundFieldsByType.values.toList()
}

/**
 * Clears every address part except names, email and phone, then sets the country. A country code
 * missing from the options is logged and keeps the previous country, while the other fields stay
 * cleared.
 */
fun List<FormField>.withCountryCode(newCountryCode: String?): List<FormField> {
    val foundFieldsByType = fieldsByType().toMutableMap()

    foundFieldsByType.updateField(FormFieldType.Street) { null }
    foundFieldsByType.updateField(FormFieldType.HouseNumber) { null }
    foundFieldsByType.updateField(FormFieldType.HouseNumberAddition) { null }
    foundFieldsByType.updateField(FormFieldType.PostalCode) { null }
    foundFieldsByType.updateField(FormFieldType.City) { null }
    foundFieldsByType.updateField(FormFieldType.State) { null }
    foundFieldsByType.updateField(FormFieldType.AdditionalInfo) { null }

    foundFieldsByType.updateField(FormFieldType.Country) { newCountryCode }

    return foundFieldsByType.values.toList()
}

/**
 * If the list has two fields of one type, the later field wins, at the position where that type
 * first appears.
 */
fun List<FormField>.fieldsByType(): Map<FormFieldType, FormField> =
    associateBy { it.fieldType }

/**
 * The reverse of updateField: each value is turned into a string. A select gives its option code,
 * a checkbox gives "true" or "false", and an unset field gives null. The when has no else branch,
 * so a new FormField subtype needs a branch here.
 */
fun List<FormField>.fieldValuesByType(): Map<FormFieldType, String?> =
    associateBy(
        { it.fieldType },
        { field ->
            when (field) {
                is TextFormField -> field.value
                is SelectFormField -> field.value?.code
                is CheckboxFormField -> field.value?.toString()
                is LabelFormField -> field.value
                is PhoneFormField -> field.value
            }
        },
    )

/**
 * block receives the field's current value as a string and returns the new one. The map entry is
 * then replaced with the copy made by withValue. Most callers ignore the argument and return a
 * fixed value.
 */
fun MutableMap<FormFieldType, FormField>.updateField(
    fieldType: FormFieldType,
    block: (value: String?) -> String?,
) {
    when (val field = this[fieldType]) {
        is TextFormField -> {
            this[fieldType] = field.withValue(block(field.value))
        }
        is SelectFormField -> {
            val options = field.options
            val oldOption = field.value
            // Example with options NL and BE and BE selected: "NL" selects NL, "DE" is logged and
            // keeps BE, and null clears the selection.
            val newOptionCode = block(oldOption?.code)

            val newOption = options.find { it.code == newOptionCode }
            if (newOption == null && newOptionCode != null) {
                AppLogger.e("code not available in options. code: $newOptionCode || " +
                        "options: ${options.joinToString { "(code:${it.code}, text:${it.text})"  }}")
            }

            // An unknown code keeps the previous option rather than clearing it, so a code outside
            // the options never replaces the selection; a null code clears the selection.
            this[fieldType] = field.withValue(if (newOptionCode == null) null else newOption ?: oldOption)
        }
        is CheckboxFormField -> {
            // String?.toBoolean() is true only for "true" in any case. Null or any other text
            // gives false, so this path never leaves a checkbox unset.
            this[fieldType] = field.withValue(block(field.value?.toString()).toBoolean())
        }
        is LabelFormField -> {
            this[fieldType] = field.withValue(block(field.value))
        }
        is PhoneFormField -> {
            this[fieldType] = field.withValue(block(field.value))
        }
        // A type the form lacks is ignored, so callers may update any type without checking for
        // it.
        null -> {
            // The form has no field of this type; nothing to update.
            return
        }
    }
}

/**
 * Fills names, email and phone from the first source that has them. It then fills the address
 * parts either from the user's saved address or from the cart address. Fields whose types are not
 * touched here keep their values.
 */
fun List<FormField>.prefillFromAddress(
    cartAddress: Cart.CartAddress?,
    userAddress: User.Address?,
    user: User
): List<FormField> {
    val foundFieldsByType = fieldsByType().toMutableMap()

    // Name prefill
    val (firstName, lastName) = cartAddress
        ?.run {
            // Inside run these are the cart address's own properties. The pair is used only when
            // both names are non-blank, so a cart with only a first name falls through to the user
            // address.
            val first = firstName
            val last = lastName

            if (!first.isNullOrBlank() && !last.isNullOrBlank()) {
                first to last
            } else {
                null
            }
        } ?: userAddress
        ?.run {
            // Same rule for the user address. If it also fails, each name is read on its own from
            // the address book and may be null.
            val first = firstName
            val last = lastName

            if (!first.isNullOrBlank() && !last.isNullOrBlank()) {
                first to last
            } else {
                null
            }
        } ?: (user.addressBook?.get("first_name")?.asString() to
            user.addressBook?.get("last_name")?.asString())
    // Phone prefill
    val phone = cartAddress?.phone?.takeIf { it.isNotBlank() }
        ?: userAddress?.phone?.takeIf { it.isNotBlank() }

    // A null name clears the field, so prefilling can erase a name the form already held.
    foundFieldsByType.updateField(FormFieldType.FirstName) { firstName }
    foundFieldsByType.updateField(FormFieldType.LastName) { lastName }
    // A blank email becomes null and clears the field. The phone comes from the cart address, then
    // the user address, and is null when both are blank.
    foundFieldsByType.updateField(FormFieldType.Email) { user.email?.takeIf { it.isNotBlank() } }
    foundFieldsByType.updateField(FormFieldType.PhoneNumber) { phone }

    // The saved user address is used only when there is a cart address, it counts as empty, and
    // both are in the same country. A null cart address goes to the else branch, where every
    // address field is set to null.
    if (
        cartAddress != null &&
        cartAddress.isAddressEmpty() &&
        userAddress != null &&
        cartAddress.country == userAddress.country
    ) {
        // Prefill from userAddress if available
        foundFieldsByType.updateField(FormFieldType.Street) { userAddress.streetName }
        foundFieldsByType.updateField(FormFieldType.HouseNumber) { userAddress.streetNumber }
        foundFieldsByType.updateField(FormFieldType.HouseNumberAddition) { userAddress.additionalStreetInfo }
        foundFieldsByType.updateField(FormFieldType.PostalCode) { userAddress.postalCode }
        foundFieldsByType.updateField(FormFieldType.City) { userAddress.city }
        foundFieldsByType.updateField(FormFieldType.State) { userAddress.state }
        foundFieldsByType.updateField(FormFieldType.Country) { userAddress.country }
        foundFieldsByType.updateField(FormFieldType.AdditionalInfo) { userAddress.additionalAddressInfo }
    } else {
        // Otherwise, fill from cartAddress.
        foundFieldsByType.updateField(FormFieldType.Street) { cartAddress?.streetName }
        foundFieldsByType.updateField(FormFieldType.HouseNumber) { cartAddress?.streetNumber }
        foundFieldsByType.updateField(FormFieldType.HouseNumberAddition) { cartAddress?.additionalStreetInfo }
        foundFieldsByType.updateField(FormFieldType.PostalCode) { cartAddress?.postalCode }
        foundFieldsByType.updateField(FormFieldType.City) { cartAddress?.city }
        foundFieldsByType.updateField(FormFieldType.State) { cartAddress?.state }
        foundFieldsByType.updateField(FormFieldType.Country) { cartAddress?.country }
        foundFieldsByType.updateField(FormFieldType.AdditionalInfo) { cartAddress?.additionalAddressInfo }
    }

    return foundFieldsByType.values.toList()
}

/**
 * Only postcode, street, house number and city change. Nulls in the details clear those fields,
 * and the addition, state and country stay as they are.
 */
fun List<FormField>.applyPostCodeDetails(postCodeDetails: PostCodeDetails): List<FormField> {
    val foundFieldsByType = fieldsByType().toMutableMap()

    foundFieldsByType.updateField(FormFieldType.PostalCode) { postCodeDetails.postcode }
    foundFieldsByType.updateField(FormFieldType.Street) { postCodeDetails.street }
    foundFieldsByType.updateField(FormFieldType.HouseNumber) { postCodeDetails.houseNumber }
    foundFieldsByType.updateField(FormFieldType.City) { postCodeDetails.city }

    return foundFieldsByType.values.toList()
}

/**
 * Names, email and phone come from the form, and every address part is copied unchanged from
 * existingAddress. A field that is missing or of an unexpected subtype gives null.
 */
fun List<FormField>.mergeCartAddress(existingAddress: Cart.CartAddress): Cart.CartAddress {
    val foundFieldsByType = fieldsByType()

    return Cart.CartAddress(
        firstName = foundFieldsByType[FormFieldType.FirstName]?.let { it as? TextFormField }?.value,
        lastName = foundFieldsByType[FormFieldType.LastName]?.let { it as? TextFormField }?.value,
        email = foundFieldsByType[FormFieldType.Email]?.let { it as? TextFormField }?.value,
        phone = foundFieldsByType[FormFieldType.PhoneNumber]?.let { it as? PhoneFormField }?.value,
        streetName = existingAddress.streetName,
        streetNumber = existingAddress.streetNumber,
        additionalStreetInfo = existingAddress.additionalStreetInfo,
        postalCode = existingAddress.postalCode,
        city = existingAddress.city,
        state = existingAddress.state,
        country = existingAddress.country,
        additionalAddressInfo = existingAddress.additionalAddressInfo,
    )
}

/**
 * Returns null when there is no country field, it is not a select, or no option is selected. Other
 * missing parts become null.
 */
fun List<FormField>.toCartAddress(): Cart.CartAddress? {
    val foundFieldsByType = fieldsByType()

    // The elvis return stops the whole function, so no address is built without a country.
    val country = foundFieldsByType[FormFieldType.Country]
        ?.let { it as? SelectFormField }?.value?.code
        ?: return null

    return Cart.CartAddress(
        firstName = foundFieldsByType[FormFieldType.FirstName]?.let { it as? TextFormField }?.value,
        lastName = foundFieldsByType[FormFieldType.LastName]?.let { it as? TextFormField }?.value,
        email = foundFieldsByType[FormFieldType.Email]?.let { it as? TextFormField }?.value,
        phone = foundFieldsByType[FormFieldType.PhoneNumber]?.let { it as? PhoneFormField }?.value,
        streetName = foundFieldsByType[FormFieldType.Street]?.let { it as? TextFormField }?.value,
        streetNumber = foundFieldsByType[FormFieldType.HouseNumber]?.let { it as? TextFormField }?.value,
        additionalStreetInfo = foundFieldsByType[FormFieldType.HouseNumberAddition]?.let { it as? TextFormField }?.value,
        postalCode = foundFieldsByType[FormFieldType.PostalCode]?.let { it as? TextFormField }?.value,
        city = foundFieldsByType[FormFieldType.City]?.let { it as? TextFormField }?.value,
        state = foundFieldsByType[FormFieldType.State]?.let { it as? SelectFormField }?.value?.code,
        country = country,
        additionalAddressInfo = foundFieldsByType[FormFieldType.AdditionalInfo]?.let { it as? TextFormField }?.value,
    )
}

/**
 * Replaces the value of every field in this list with the value of the same type from fields, so
 * types absent from fields are cleared. Afterwards, an empty country may be set to a default.
 */
fun List<FormField>.applyFormValues(
    defaultCountryCode: String?,
    fields: List<FormField>,
): List<FormField> {
    val initialValuesByType = fields.fieldValuesByType()

    // Update values in the list of fields with correct type
    val updatedFormFields = map { field ->
        when (field) {
            is TextFormField ->
                field.withValue(initialValuesByType[field.fieldType])

            is SelectFormField -> {
                // A select takes the option whose code matches. A code missing from this field's
                // options gives null rather than keeping the old value.
                val fieldValue = initialValuesByType[field.fieldType]
                val option =
                    if (fieldValue != null) {
                        field.options.firstOrNull { it.code == fieldValue }
                    } else {
                        null
                    }
                field.withValue(option)
            }

            is CheckboxFormField ->
                field.withValue(initialValuesByType[field.fieldType]?.toBoolean())

            is LabelFormField ->
                field.withValue(initialValuesByType[field.fieldType])

            is PhoneFormField ->
                field.withValue(initialValuesByType[field.fieldType])
        }
    }

    // Update values in the map of field types.
    val foundFieldsByType = updatedFormFields.fieldsByType().toMutableMap()
    // The default is applied only when one is given and the country field is a select with no
    // value, so a carried-over country is never overwritten.
    if (defaultCountryCode != null) {
        val country = foundFieldsByType[FormFieldType.Country]
        if (country is SelectFormField && country.value == null) {
            // No country selected yet: use the default country code, or the first option
            // if the default country isn't among the options.
            val option = country.options.firstOrNull { it.code == defaultCountryCode }
                ?: country.options.first()
            foundFieldsByType[FormFieldType.Country] = country.withValue(option)
        }
    }

    return foundFieldsByType.values.toList()
}

/**
 * The form of another country: [newFields] with the values of [currentFields] of the same type
 * carried over, and the country set to [countryCode]. Fields of the old form that the new one
 * lacks are dropped.
 */
fun updateFormFields(countryCode: String, newFields: List<FormField>, currentFields: List<FormField>): List<FormField> {
    val foundFieldsByType = newFields.fieldsByType().toMutableMap()
    // Old values go through updateField as strings. A select code missing from the new field's
    // options keeps the new field's own value, and a null checkbox value becomes false.
    currentFields.fieldValuesByType().forEach { (fieldType, value) ->
        foundFieldsByType.updateField(fieldType) { value }
    }
    // The country is set after the loop so that the old form's country, carried over by the loop,
    // does not win.
    foundFieldsByType.updateField(FormFieldType.Country) { countryCode }
    return foundFieldsByType.values.toList()
}
