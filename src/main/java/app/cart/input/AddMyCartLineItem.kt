package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k

/**
 * Every field is optional and defaults to j_2(null, false), so a caller sets only the fields it
 * needs. Data-class equality compares all eleven wrappers.
 */
data class AddMyCartLineItem(
    val key: j_2<String?> = j_2.absent(),
    val productId: j_2<String?> = j_2.absent(),
    val sku: j_2<String?> = j_2.absent(),
    val quantity: j_2<Long?> = j_2.absent(),
    val variantId: j_2<Int?> = j_2.absent(),
    val supplyChannel: j_2<ResourceIdentifierInput?> = j_2.absent(),
    val distributionChannel: j_2<ResourceIdentifierInput?> = j_2.absent(),
    val custom: j_2<CustomFieldsDraft?> = j_2.absent(),
    val shippingDetails: j_2<ItemShippingDetailsDraft?> = j_2.absent(),
    val addedAt: j_2<Any?> = j_2.absent(),
    val recurrenceInfo: j_2<LineItemRecurrenceInfoInputDraft?> = j_2.absent(),
) : k {
    override fun marshaller() = InputTypeMarshaller(this)
}
