package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Both lineItemId and lineItemKey are present and default to Input(null, false).
 */
public data class SetCartLineItemDistributionChannel(
	
	public val lineItemId: Input<String> = Input.absent(),
	
	public val distributionChannel: Input<ResourceIdentifierInput> = Input.absent(),
	
	public val lineItemKey: Input<String> = Input.absent()
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
