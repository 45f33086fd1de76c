package app.cart.input

import s4.j_2
import s4.k

/**
 * All three fields default to j_2(null, false), so a caller may set either lineItemId or
 * lineItemKey.
 */
data class SetCartLineItemShippingDetails(
    val lineItemId: j_2<String?> = j_2(null, false),
    val shippingDetails: j_2<ItemShippingDetailsDraft?> = j_2(null, false),
    val lineItemKey: j_2<String?> = j_2(null, false),
) : k
