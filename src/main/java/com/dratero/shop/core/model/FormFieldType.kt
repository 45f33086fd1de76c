package com.dratero.shop.core.model

/**
 * The kind of a form field, found from the field's code.
 */
enum class FormFieldType(val code: String) {

    FirstName("name"),
    LastName("last_name"),
    Email("email"),
    PhoneNumber("phone"),
    Street("street_name"),
    HouseNumber("house_number"),
    HouseNumberAddition("addition"),
    PostalCode("postal_code"),
    City("city"),
    State("state"),
    Country("country"),
    AdditionalInfo("additional_info");

    companion object {
        const val POSTAL_CODE = "postal_code"
    }
}
