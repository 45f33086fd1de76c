/*
 * Decodes one query suggestion record from an Algolia search response, where slug, url and
 * parent_path may be null.
 */
package com.dratero.shop.core.model.remote.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaSearchSuggestionData(
    @SerialName("objectID") val id: String,
    val query: String,
    val type: String,
    val slug: String?,
    val url: String?,
    @SerialName("parent_path") val parentPath: List<String>?
)
