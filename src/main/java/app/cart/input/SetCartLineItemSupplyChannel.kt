package app.cart.input

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * All three fields default to Input.absent(), so a caller may set either lineItemId or
 * lineItemKey.
 */
data class SetCartLineItemSupplyChannel(
    val lineItemId: Input<String?> = Input.absent(),
    val supplyChannel: Input<ResourceIdentifierInput?> = Input.absent(),
    val lineItemKey: Input<String?> = Input.absent(),
) : InputType
