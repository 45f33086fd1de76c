/*
 * GraphQL input for filtering addresses, in which country and postal code are required and the
 * other five fields may be left absent through Input.
 */
package app.graphql.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

data class AddressFilter(
    val country: String,
    val postalCode: String,
    val streetName: Input<String>,
    val streetNumber: Input<String>,
    val additionalStreetInfo: Input<String>,
    val city: Input<String>,
    val state: Input<String>,
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
