package app.cart.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * address defaults to Input.absent(). When an AddressInput is given, it must carry a country.
 */
data class SetCartShippingAddress(
    val address: Input<AddressInput?> = Input.absent(),
) : InputType
