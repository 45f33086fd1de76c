package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Custom fields draft.
 *
 * @property typeId The ID of the custom resource type.
 * @property typeKey The key of the custom resource type.
 * @property type The custom resource type.
 * @property fields The custom fields of the resource type.
 */
data class CustomFieldsDraft(
    val typeId: Input<String> = Input.absent(),
    val typeKey: Input<String> = Input.absent(),
    val type: Input<ResourceIdentifierInput> = Input.absent(),
    val fields: Input<List<CustomFieldInput>> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
