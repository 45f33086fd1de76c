/*
 * Pairs list analytics data with the view-all button position, serialized under button_position.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListViewAllSelectedAnalyticsData(
    val item: ListAnalyticsData,

    @SerialName("button_position")
    val buttonPosition: String,
)
