package app.cart.input

import s4.j_2
import s4.k

/**
 * Both lineItemId and lineItemKey are present and default to j_2(null, false).
 */
public data class SetCartLineItemDistributionChannel(
	
	public val lineItemId: j_2<String> = j_2(null, false),
	
	public val distributionChannel: j_2<ResourceIdentifierInput> = j_2(null, false),
	
	public val lineItemKey: j_2<String> = j_2(null, false)
) : k
