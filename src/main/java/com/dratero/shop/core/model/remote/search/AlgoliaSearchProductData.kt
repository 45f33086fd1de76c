/*
 * Decodes one product hit from an Algolia search response through kotlinx.serialization, mapping
 * objectID and snake_case keys to Kotlin property names.
 */
package com.dratero.shop.core.model.remote.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaSearchProductData(
    @SerialName("objectID") val objectId: String,
    val name: String,
    @SerialName("brand_name") val brandName: String,
    @SerialName("is_deleted") val isDeleted: Boolean,
    val price: Float,
    @SerialName("regular_price") val regularPrice: Float?,
    val image: String?,
    val currency: CurrencyData
) {
    /**
     * Nested currency object; it is non-null, so every decoded product must include it.
     */
    @Serializable
    data class CurrencyData(
        val code: String,
        val symbol: String,
        val position: String
    )
}
