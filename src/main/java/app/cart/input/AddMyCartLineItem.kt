package app.cart.input

import s4.j_2
import s4.k

/**
 * Every field is optional and defaults to j_2(null, false), so a caller sets only the fields it
 * needs. Data-class equality compares all eleven wrappers.
 */
data class AddMyCartLineItem(
    val key: j_2<String?> = j_2(null, false),
    val productId: j_2<String?> = j_2(null, false),
    val sku: j_2<String?> = j_2(null, false),
    val quantity: j_2<Long?> = j_2(null, false),
    val variantId: j_2<Int?> = j_2(null, false),
    val supplyChannel: j_2<ResourceIdentifierInput?> = j_2(null, false),
    val distributionChannel: j_2<ResourceIdentifierInput?> = j_2(null, false),
    val custom: j_2<CustomFieldsDraft?> = j_2(null, false),
    val shippingDetails: j_2<ItemShippingDetailsDraft?> = j_2(null, false),
    val addedAt: j_2<Any?> = j_2(null, false),
    val recurrenceInfo: j_2<LineItemRecurrenceInfoInputDraft?> = j_2(null, false),
) : k
