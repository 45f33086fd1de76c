package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Unlike the other actions, the default here is Input(false, true), not Input(null, false).
 */
data class RecalculateCart(
    val updateProductData: Input<Boolean?> = Input.optional(false),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
