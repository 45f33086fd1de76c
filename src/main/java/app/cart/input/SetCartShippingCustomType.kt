package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Sets a custom type on a shipping of a cart.
 *
 * @property shippingKey Key of the shipping to set a custom type on.
 * @property fields The custom fields.
 * @property type Reference of an existing type.
 * @property typeKey The key of the type.
 * @property typeId The ID of the type.
 */
data class SetCartShippingCustomType(
    val shippingKey: Input<String> = Input.absent(),
    val fields: Input<List<CustomFieldInput>> = Input.absent(),
    val type: Input<ResourceIdentifierInput> = Input.absent(),
    val typeKey: Input<String> = Input.absent(),
    val typeId: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
