package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * locale defaults to Input(null, false), like most optional inputs in this package.
 */
data class SetCartLocale(
    val locale: Input<String?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
