package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Every field is optional and defaults to Input(null, false), so a caller sets only the fields it
 * needs. Data-class equality compares all eleven wrappers.
 */
data class AddMyCartLineItem(
    val key: Input<String?> = Input.absent(),
    val productId: Input<String?> = Input.absent(),
    val sku: Input<String?> = Input.absent(),
    val quantity: Input<Long?> = Input.absent(),
    val variantId: Input<Int?> = Input.absent(),
    val supplyChannel: Input<ResourceIdentifierInput?> = Input.absent(),
    val distributionChannel: Input<ResourceIdentifierInput?> = Input.absent(),
    val custom: Input<CustomFieldsDraft?> = Input.absent(),
    val shippingDetails: Input<ItemShippingDetailsDraft?> = Input.absent(),
    val addedAt: Input<Any?> = Input.absent(),
    val recurrenceInfo: Input<LineItemRecurrenceInfoInputDraft?> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
