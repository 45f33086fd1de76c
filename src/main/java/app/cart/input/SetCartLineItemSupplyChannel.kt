package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * All three fields default to j_2(null, false), so a caller may set either lineItemId or
 * lineItemKey.
 */
data class SetCartLineItemSupplyChannel(
    val lineItemId: j_2<String?> = j_2.absent(),
    val supplyChannel: j_2<ResourceIdentifierInput?> = j_2.absent(),
    val lineItemKey: j_2<String?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
