package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Applies the specified delta on shipping targets for a given line item.
 *
 * @property lineItemId       The ID of the line item to be changed.
 * @property lineItemKey      The key of the line item to be changed.
 * @property targetsDeltaDraft The delta of shipping targets to be applied.
 */
data class ApplyCartDeltaToLineItemShippingDetailsTargets(
    val lineItemId: Input<String> = Input.absent(),
    val lineItemKey: Input<String> = Input.absent(),
    val targetsDeltaDraft: Input<ItemShippingDetailsDraft> = Input.absent(),
    val targetsDelta: Input<List<ShippingTargetDraft>> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
