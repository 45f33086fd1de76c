/*
 * Pairs each label filter with its uppercase string id; New uses "NEW_IN" rather than its own
 * name.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class LabelType(
    val id: String
) {
    All("ALL"),
    HotDeals("HOT_DEALS"),
    New("NEW_IN"),
    Icons("ICONS"),
}
