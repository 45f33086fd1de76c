/*
 * Serializable analytics description of a carousel. SerialName maps several properties to
 * different wire keys, such as carouselId to carousel_id and queryId to queryID. Each item is
 * nested as CollectionItemAnalyticsData.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Title through items have no defaults, so they must be given, though title may be null. The later
 * fields default to null, so decoded input may omit them.
 */
@Serializable
data class CarouselAnalyticsData(
    val title: String?,
    @SerialName("carousel_content_type") val carouselContentType: String,
    @SerialName("carousel_id") val carouselId: String,
    @SerialName("num_items") val numItems: Int,
    val items : List<CollectionItemAnalyticsData>,
    val subtitle: String? = null,
    @SerialName("target_link") val targetLink: String? = null,
    @SerialName("target_type") val targetType: String? = null,
    @SerialName("queryID") val queryId: String? = null,
    @SerialName("response_source_type") val responseSourceType: String? = null
)
