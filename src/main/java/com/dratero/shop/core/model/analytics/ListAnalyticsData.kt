/*
 * Describes a list for analytics as a serializable value, with snake_case keys for id, content
 * type and item count, and with count, items and subtitle optional.
 */
package com.dratero.shop.core.model.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ListAnalyticsData(
    val title: String?,

    @SerialName("list_content_type")
    val listContentType: String,

    @SerialName("list_id")
    val listId: String,

    @SerialName("num_items")
    val numItems: Int? = null,

    val items: List<CollectionItemAnalyticsData>? = null,

    val subtitle: String? = null,
)
