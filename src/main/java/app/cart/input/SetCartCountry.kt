package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets the country of the cart.
 *
 * @property country The new country of the cart.
 */
data class SetCartCountry(
    val country: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
