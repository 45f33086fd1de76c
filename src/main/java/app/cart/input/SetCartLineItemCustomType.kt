package app.cart.input

import s4.j_2
import s4.k

/**
 * The line item can be named by lineItemId or by lineItemKey. The type can be given as type,
 * typeKey or typeId. Each defaults to j_2(null, false).
 */
public data class SetCartLineItemCustomType(
	
	public val lineItemId: j_2<String> = j_2(null, false),
	
	public val fields: j_2<List<CustomFieldInput>> = j_2(null, false),
	
	public val type: j_2<ResourceIdentifierInput> = j_2(null, false),
	
	public val typeKey: j_2<String> = j_2(null, false),
	
	public val typeId: j_2<String> = j_2(null, false),
	
	public val lineItemKey: j_2<String> = j_2(null, false)
) : k
