package app.cart.input

import s4.j_2
import s4.k

/**
 * All six fields default to j_2(null, false). Data-class equality compares every wrapper,
 * including both price fields.
 */
data class RemoveCartLineItem(
    val lineItemId: j_2<String?> = j_2(null, false),
    val quantity: j_2<Long?> = j_2(null, false),
    val lineItemKey: j_2<String?> = j_2(null, false),
    val externalPrice: j_2<BaseMoneyInput?> = j_2(null, false),
    val externalTotalPrice: j_2<ExternalLineItemTotalPriceDraft?> = j_2(null, false),
    val shippingDetailsToRemove: j_2<ItemShippingDetailsDraft?> = j_2(null, false),
) : k
