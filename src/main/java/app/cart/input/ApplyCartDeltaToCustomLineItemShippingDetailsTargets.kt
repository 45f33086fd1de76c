package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Every field defaults to Input(null, false). Either customLineItemId or customLineItemKey may be
 * set.
 */
data class ApplyCartDeltaToCustomLineItemShippingDetailsTargets(
    val customLineItemId: Input<String?> = Input.absent(),
    val customLineItemKey: Input<String?> = Input.absent(),
    val targetsDeltaDraft: Input<ItemShippingDetailsDraft?> = Input.absent(),
    val targetsDelta: Input<List<ShippingTargetDraft>?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
