/*
 * Holds one search suggestion record read with kotlinx.serialization, mapping keys such as
 * objectID and entityID onto renamed properties.
 */
package com.dratero.shop.core.model.remote.algolia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * slug, url and parentPath accept null. The other fields require values.
 */
@Serializable
data class AlgoliaSearchSuggestionData(
    @SerialName("objectID") val id: String,
    @SerialName("query") val query: String,
    @SerialName("type") val type: String,
    @SerialName("entityID") val entityId: String,
    @SerialName("slug") val slug: String?,
    @SerialName("url") val url: String?,
    @SerialName("parent_path") val parentPath: List<String>?
)
