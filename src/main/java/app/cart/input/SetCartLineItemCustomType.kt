package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * The line item can be named by lineItemId or by lineItemKey. The type can be given as type,
 * typeKey or typeId. Each defaults to Input(null, false).
 */
public data class SetCartLineItemCustomType(
	
	public val lineItemId: Input<String> = Input.absent(),
	
	public val fields: Input<List<CustomFieldInput>> = Input.absent(),
	
	public val type: Input<ResourceIdentifierInput> = Input.absent(),
	
	public val typeKey: Input<String> = Input.absent(),
	
	public val typeId: Input<String> = Input.absent(),
	
	public val lineItemKey: Input<String> = Input.absent()
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
