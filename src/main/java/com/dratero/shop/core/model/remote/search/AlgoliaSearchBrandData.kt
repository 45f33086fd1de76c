/*
 * Brand search hit that maps objectID to id and name to title; all three fields are required.
 */
package com.dratero.shop.core.model.remote.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaSearchBrandData(
    @SerialName("objectID") val id: String,
    @SerialName("name") val title: String,
    val logo: String,
)
