package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets a custom type on the shipping address of a cart.
 *
 * @property fields The custom fields.
 * @property type Reference of an existing type.
 * @property typeKey The key of the type.
 * @property typeId The ID of the type.
 */
data class SetCartShippingAddressCustomType(
    val fields: Input<List<CustomFieldInput>> = Input.absent(),
    val type: Input<ResourceIdentifierInput> = Input.absent(),
    val typeKey: Input<String> = Input.absent(),
    val typeId: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
