package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * All six fields default to Input(null, false). Data-class equality compares every wrapper,
 * including both price fields.
 */
data class RemoveCartLineItem(
    val lineItemId: Input<String?> = Input.absent(),
    val quantity: Input<Long?> = Input.absent(),
    val lineItemKey: Input<String?> = Input.absent(),
    val externalPrice: Input<BaseMoneyInput?> = Input.absent(),
    val externalTotalPrice: Input<ExternalLineItemTotalPriceDraft?> = Input.absent(),
    val shippingDetailsToRemove: Input<ItemShippingDetailsDraft?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
