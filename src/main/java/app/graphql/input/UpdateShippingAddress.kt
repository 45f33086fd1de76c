/*
 * GraphQL input for updating a shipping address in which all twelve fields default to absent, so a
 * caller can build it with only the fields it sets. Unlike AddressFilter, country and postal code
 * are optional here as well.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class UpdateShippingAddress(
    val firstName: Input<String> = Input.absent(),
    val lastName: Input<String> = Input.absent(),
    val streetName: Input<String> = Input.absent(),
    val streetNumber: Input<String> = Input.absent(),
    val houseAddition: Input<String> = Input.absent(),
    val additionalStreetInfo: Input<String> = Input.absent(),
    val additionalAddressInfo: Input<String> = Input.absent(),
    val postalCode: Input<String> = Input.absent(),
    val city: Input<String> = Input.absent(),
    val state: Input<String> = Input.absent(),
    val country: Input<String> = Input.absent(),
    val phone: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
