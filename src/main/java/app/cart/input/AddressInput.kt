package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * country is the only parameter without a default, so every address must name a country. Each
 * other field defaults to Input(null, false), and a caller sets only what it has. Data-class
 * equality compares country and all twenty-five wrappers, so two addresses differing in one field
 * are unequal.
 */
data class AddressInput(
    val id: Input<String?> = Input.absent(),
    val title: Input<String?> = Input.absent(),
    val salutation: Input<String?> = Input.absent(),
    val firstName: Input<String?> = Input.absent(),
    val lastName: Input<String?> = Input.absent(),
    val streetName: Input<String?> = Input.absent(),
    val streetNumber: Input<String?> = Input.absent(),
    val additionalStreetInfo: Input<String?> = Input.absent(),
    val postalCode: Input<String?> = Input.absent(),
    val city: Input<String?> = Input.absent(),
    val region: Input<String?> = Input.absent(),
    val state: Input<String?> = Input.absent(),
    val country: String,
    val company: Input<String?> = Input.absent(),
    val department: Input<String?> = Input.absent(),
    val building: Input<String?> = Input.absent(),
    val apartment: Input<String?> = Input.absent(),
    val pOBox: Input<String?> = Input.absent(),
    val phone: Input<String?> = Input.absent(),
    val mobile: Input<String?> = Input.absent(),
    val email: Input<String?> = Input.absent(),
    val fax: Input<String?> = Input.absent(),
    val additionalAddressInfo: Input<String?> = Input.absent(),
    val externalId: Input<String?> = Input.absent(),
    val key: Input<String?> = Input.absent(),
    val custom: Input<CustomFieldsDraft?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
