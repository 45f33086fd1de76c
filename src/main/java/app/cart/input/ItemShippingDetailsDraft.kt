package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Both Input fields default to an empty list with true, unlike targets, which is a plain list that
 * defaults to empty.
 */
public data class ItemShippingDetailsDraft(
	
	public val targets: List<ShippingTargetDraft> = emptyList(),
	
	public val shippingTargets: Input<List<ShippingMethodTargetDraft>> = Input.optional(emptyList()),
	
	public val itemShippingAddressTargets: Input<List<ItemShippingAddressTargetDraft>> = Input.optional(emptyList())
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
