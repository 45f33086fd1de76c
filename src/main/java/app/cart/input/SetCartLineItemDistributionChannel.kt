package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Both lineItemId and lineItemKey are present and default to j_2(null, false).
 */
public data class SetCartLineItemDistributionChannel(
	
	public val lineItemId: j_2<String> = j_2.absent(),
	
	public val distributionChannel: j_2<ResourceIdentifierInput> = j_2.absent(),
	
	public val lineItemKey: j_2<String> = j_2.absent()
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
