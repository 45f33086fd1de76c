package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * address defaults to Input(null, false). When an AddressInput is given, it must carry a country.
 */
data class SetCartShippingAddress(
    val address: Input<AddressInput?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
