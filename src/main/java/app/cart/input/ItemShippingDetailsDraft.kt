package app.cart.input

import s4.j_2
import s4.k

/**
 * Both j_2 fields default to an empty list with true, unlike targets, which is a plain list that
 * defaults to empty.
 */
public data class ItemShippingDetailsDraft(
	
	public val targets: List<ShippingTargetDraft> = emptyList(),
	
	public val shippingTargets: j_2<List<ShippingMethodTargetDraft>> = j_2(emptyList(), true),
	
	public val itemShippingAddressTargets: j_2<List<ItemShippingAddressTargetDraft>> = j_2(emptyList(), true)
) : k
