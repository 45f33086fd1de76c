/*
 * Serializable analytics payload that wraps one carousel item for a view-all selection.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.Serializable

@Serializable
data class CarouselViewAllSelectedAnalyticsData(
    val item: CarouselAnalyticsData
)
