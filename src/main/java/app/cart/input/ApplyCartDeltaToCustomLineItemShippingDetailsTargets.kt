package app.cart.input

import s4.j_2
import s4.k

/**
 * Every field defaults to j_2(null, false). Either customLineItemId or customLineItemKey may be
 * set.
 */
data class ApplyCartDeltaToCustomLineItemShippingDetailsTargets(
    val customLineItemId: j_2<String?> = j_2(null, false),
    val customLineItemKey: j_2<String?> = j_2(null, false),
    val targetsDeltaDraft: j_2<ItemShippingDetailsDraft?> = j_2(null, false),
    val targetsDelta: j_2<List<ShippingTargetDraft>?> = j_2(null, false),
) : k
