/*
 * Holds one category record read with kotlinx.serialization. Each SerialName maps a JSON key, such
 * as name or image, onto a property with a different name.
 */
package com.dratero.shop.core.model.remote.algolia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of these properties has a default. Only path accepts null, and categoryPageId holds a list
 * of ids rather than one.
 */
@Serializable
data class AlgoliaSearchCategoryData(
    @SerialName("objectID") val id: String,
    @SerialName("slug") val slug: String,
    @SerialName("name") val title: String,
    @SerialName("parent_path_string") val path: String?,
    @SerialName("image") val thumbnail: String,
    @SerialName("parent") val parent: String,
    @SerialName("category_page_id") val categoryPageId: List<String>
) {
    /** The record's object id, as the settings repository reads it. */
    val objectId: String
        get() = id
}
