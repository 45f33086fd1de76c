package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Unlike the other actions, the default here is j_2(false, true), not j_2(null, false).
 */
data class RecalculateCart(
    val updateProductData: j_2<Boolean?> = j_2.optional(false),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
