package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * The line item can be named by lineItemId or by lineItemKey. The type can be given as type,
 * typeKey or typeId. Each defaults to j_2(null, false).
 */
public data class SetCartLineItemCustomType(
	
	public val lineItemId: j_2<String> = j_2.absent(),
	
	public val fields: j_2<List<CustomFieldInput>> = j_2.absent(),
	
	public val type: j_2<ResourceIdentifierInput> = j_2.absent(),
	
	public val typeKey: j_2<String> = j_2.absent(),
	
	public val typeId: j_2<String> = j_2.absent(),
	
	public val lineItemKey: j_2<String> = j_2.absent()
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
