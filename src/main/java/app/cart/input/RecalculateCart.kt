package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType as k

/**
 * Unlike the other actions, the default here is Input(false, true), not Input(null, false).
 */
data class RecalculateCart(
    val updateProductData: Input<Boolean?> = Input.optional(false),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
