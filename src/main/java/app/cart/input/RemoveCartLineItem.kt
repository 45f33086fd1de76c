package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * All six fields default to j_2(null, false). Data-class equality compares every wrapper,
 * including both price fields.
 */
data class RemoveCartLineItem(
    val lineItemId: j_2<String?> = j_2.absent(),
    val quantity: j_2<Long?> = j_2.absent(),
    val lineItemKey: j_2<String?> = j_2.absent(),
    val externalPrice: j_2<BaseMoneyInput?> = j_2.absent(),
    val externalTotalPrice: j_2<ExternalLineItemTotalPriceDraft?> = j_2.absent(),
    val shippingDetailsToRemove: j_2<ItemShippingDetailsDraft?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
