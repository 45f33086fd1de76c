package app.cart.input

/**
 * Applies the specified delta on shipping targets for a given line item.
 *
 * @property lineItemId       The ID of the line item to be changed.
 * @property lineItemKey      The key of the line item to be changed.
 * @property targetsDeltaDraft The delta of shipping targets to be applied.
 */
data class ApplyCartDeltaToLineItemShippingDetailsTargets(
    val lineItemId: s4.j_2<String> = s4.j_2(null, false),
    val lineItemKey: s4.j_2<String> = s4.j_2(null, false),
    val targetsDeltaDraft: s4.j_2<ItemShippingDetailsDraft> = s4.j_2(null, false),
    val targetsDelta: s4.j_2<List<ShippingTargetDraft>> = s4.j_2(null, false),
) : s4.k
