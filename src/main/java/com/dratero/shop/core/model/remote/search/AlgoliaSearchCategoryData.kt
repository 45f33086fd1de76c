/*
 * Category search hit that renames objectID, name, parent_path_string and image; path alone is
 * nullable, while slug and parent keep their JSON names.
 */
package com.dratero.shop.core.model.remote.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaSearchCategoryData(
    @SerialName("objectID") val id: String,
    val slug: String,
    @SerialName("name") val title: String,
    @SerialName("parent_path_string") val path: String?,
    @SerialName("image") val thumbnail: String,
    val parent: String,
)
