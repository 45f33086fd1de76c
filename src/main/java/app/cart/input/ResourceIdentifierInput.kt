package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Resource identifier input.
 *
 * @property typeId The type ID.
 * @property id The ID of a resource.
 * @property key The key of a resource.
 */
data class ResourceIdentifierInput(
    val typeId: Input<String> = Input.absent(),
    val id: Input<String> = Input.absent(),
    val key: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
