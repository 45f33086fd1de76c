package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * address defaults to j_2(null, false). When an AddressInput is given, it must carry a country.
 */
data class SetCartShippingAddress(
    val address: j_2<AddressInput?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
