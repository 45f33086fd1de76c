package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * All three fields default to Input(null, false), so a caller may set either lineItemId or
 * lineItemKey.
 */
data class SetCartLineItemShippingDetails(
    val lineItemId: Input<String?> = Input.absent(),
    val shippingDetails: Input<ItemShippingDetailsDraft?> = Input.absent(),
    val lineItemKey: Input<String?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
