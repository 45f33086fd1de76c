/*
 * Describes one product record from an Algolia search hit as a kotlinx.serialization model, with
 * each nested JSON object decoded into its own nested class. @SerialName maps snake_case and
 * underscore-prefixed keys onto Kotlin names. Properties with a default may be missing from the
 * JSON; those without one, even nullable ones like image, must be present under the default Json
 * settings.
 */
package com.dratero.shop.core.model.remote.algolia

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AlgoliaProductData(
    @SerialName("objectID")
    val objectId: String,
    val slug: String,
    val name: String,
    val brand: Brand,
    val price: Float,
    @SerialName("regular_price")
    val regularPrice: Float? = null,
    val image: String?,
    val currency: CurrencyData,
    val categories: List<CategoryData>,
    @SerialName("container_sizes")
    val containerSizes: List<ContainerSizeData>? = null,
    val labels: List<LabelData>? = null,
    @SerialName("available_sizes_label")
    val availableSizesLabel: String? = null,
    @SerialName("genders")
    val shopTypes: List<String>? = null,
    @SerialName("_rankingInfo")
    val rankingInfo: RankingInfo? = null
) {
    // The fields under the names that the product mappers read.
    val id: String get() = objectId

    /**
     * Getter-only properties have no backing field, so they are neither encoded nor expected in
     * the JSON.
     */
    val allSizesLabel: String? get() = availableSizesLabel

    /**
     * The JSON key "genders" is decoded into shopTypes, and this getter exposes it under that name
     * again.
     */
    val genders: List<String>? get() = shopTypes

    /**
     * Every brand field lacks a default, so a brand object missing any key fails decoding.
     */
    @Serializable
    data class Brand(
        val id: String,
        val name: String,
        @SerialName("designer_brand")
        val designerBrand: Boolean,
        @SerialName("designer_only")
        val designerOnly: Boolean,
        @SerialName("good_on_you")
        val goodOnYou: List<GoodOnYouData>,
        @SerialName("is_private_sale")
        val isPrivateSale: Boolean,
        @SerialName("brand_sale_type")
        val brandSaleType: String?,
    )

    @Serializable
    data class CurrencyData(
        val code: String,
        val symbol: String,
        val position: String,
    )

    @Serializable
    data class CategoryData(
        val id: String,
        val slug: String,
        val name: String,
    )

    @Serializable
    data class GoodOnYouData(
        val id: String,
        val meta: String,
    )

    @Serializable
    data class ContainerSizeData(
        val id: String,
        val name: String,
        val meta: String,
    )

    /**
     * The start and expiry times stay raw strings; nothing here parses or checks them.
     */
    @Serializable
    data class LabelData(
        val type: String,
        val value: String,
        val color: String,
        val priority: Int,
        @SerialName("starts_at")
        val startsAt: String? = null,
        @SerialName("expires_at")
        val expiresAt: String? = null,
        @SerialName("text_color")
        val textColor: String? = null,
        @SerialName("background_color")
        val backgroundColor: String? = null,
    )

    @Serializable
    data class RankingInfo(
        val personalization: Personalization? = null,
    ) {
        // filtersScore defaults to null, so an empty personalization object still decodes.
        @Serializable
        data class Personalization(
            val filtersScore: Int? = null,
        )
    }
}
