package app.cart.input

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

/**
 * Sets the billing address of the cart.
 *
 * @property address The address to set as the billing address.
 */
data class SetCartBillingAddress(
    val address: Input<AddressInput> = Input.absent(),
) : InputType
