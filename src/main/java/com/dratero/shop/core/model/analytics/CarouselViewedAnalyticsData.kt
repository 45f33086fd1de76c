/*
 * Analytics payload holding a list of CollectionItemAnalyticsData, serialized under the key
 * visible_items.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselViewedAnalyticsData(
    @SerialName("visible_items") val visibleItems: List<CollectionItemAnalyticsData>
)
