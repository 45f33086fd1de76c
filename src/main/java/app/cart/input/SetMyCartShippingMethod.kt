package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets the shipping method of the cart.
 *
 * @property shippingMethod The shipping method to set.
 */
data class SetMyCartShippingMethod(
    val shippingMethod: Input<ResourceIdentifierInput> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
