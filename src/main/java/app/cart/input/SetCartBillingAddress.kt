package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets the billing address of the cart.
 *
 * @property address The address to set as the billing address.
 */
data class SetCartBillingAddress(
    val address: Input<AddressInput> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
