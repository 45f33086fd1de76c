package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Every field defaults to j_2(null, false). Either customLineItemId or customLineItemKey may be
 * set.
 */
data class ApplyCartDeltaToCustomLineItemShippingDetailsTargets(
    val customLineItemId: j_2<String?> = j_2.absent(),
    val customLineItemKey: j_2<String?> = j_2.absent(),
    val targetsDeltaDraft: j_2<ItemShippingDetailsDraft?> = j_2.absent(),
    val targetsDelta: j_2<List<ShippingTargetDraft>?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
