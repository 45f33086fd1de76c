package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Both j_2 fields default to an empty list with true, unlike targets, which is a plain list that
 * defaults to empty.
 */
public data class ItemShippingDetailsDraft(
	
	public val targets: List<ShippingTargetDraft> = emptyList(),
	
	public val shippingTargets: j_2<List<ShippingMethodTargetDraft>> = j_2.optional(emptyList()),
	
	public val itemShippingAddressTargets: j_2<List<ItemShippingAddressTargetDraft>> = j_2.optional(emptyList())
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
