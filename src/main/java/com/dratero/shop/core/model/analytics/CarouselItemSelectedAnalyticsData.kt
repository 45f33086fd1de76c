/*
 * Analytics payload wrapping one CollectionItemAnalyticsData, serialized under the key item.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CarouselItemSelectedAnalyticsData(
    @SerialName("item") val selectedItem: CollectionItemAnalyticsData
)
