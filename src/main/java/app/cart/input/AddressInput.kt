package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * country is the only parameter without a default, so every address must name a country. Each
 * other field defaults to j_2(null, false), and a caller sets only what it has. Data-class
 * equality compares country and all twenty-five wrappers, so two addresses differing in one field
 * are unequal.
 */
data class AddressInput(
    val id: j_2<String?> = j_2.absent(),
    val title: j_2<String?> = j_2.absent(),
    val salutation: j_2<String?> = j_2.absent(),
    val firstName: j_2<String?> = j_2.absent(),
    val lastName: j_2<String?> = j_2.absent(),
    val streetName: j_2<String?> = j_2.absent(),
    val streetNumber: j_2<String?> = j_2.absent(),
    val additionalStreetInfo: j_2<String?> = j_2.absent(),
    val postalCode: j_2<String?> = j_2.absent(),
    val city: j_2<String?> = j_2.absent(),
    val region: j_2<String?> = j_2.absent(),
    val state: j_2<String?> = j_2.absent(),
    val country: String,
    val company: j_2<String?> = j_2.absent(),
    val department: j_2<String?> = j_2.absent(),
    val building: j_2<String?> = j_2.absent(),
    val apartment: j_2<String?> = j_2.absent(),
    val pOBox: j_2<String?> = j_2.absent(),
    val phone: j_2<String?> = j_2.absent(),
    val mobile: j_2<String?> = j_2.absent(),
    val email: j_2<String?> = j_2.absent(),
    val fax: j_2<String?> = j_2.absent(),
    val additionalAddressInfo: j_2<String?> = j_2.absent(),
    val externalId: j_2<String?> = j_2.absent(),
    val key: j_2<String?> = j_2.absent(),
    val custom: j_2<CustomFieldsDraft?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
