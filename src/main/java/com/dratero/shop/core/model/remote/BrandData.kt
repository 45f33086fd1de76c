package com.dratero.shop.core.model.remote

import android.os.Parcelable
import app.home2.BrandCertificationData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A brand as the screens show it: the fields of the brand queries and of the stored brand, each
 * optional one null when the source lacks it. isPopular and allBrandsPosition are set after
 * construction.
 */
@Parcelize
data class BrandData(
    val brandId: String,
    val slug: String,
    val name: String,
    val discount: String? = null,
    val imageUrl: String? = null,
    val catalogImageUrl: String? = null,
    val coverUrl: String? = null,
    val labels: List<LabelData>? = null,
    val genders: List<String>? = null,
    val isDesigner: Boolean = false,
    val ratingAnimals: Int? = null,
    val ratingPeople: Int? = null,
    val ratingPlanet: Int? = null,
    val ratingOverall: Int? = null,
    val certifications: List<BrandCertificationData>? = null,
    val saleEnabled: Boolean = false,
    val saleType: BrandSaleType? = null,
    val shortDescription: String? = null,
    val headerMediaUrl: String? = null,
    val avatarUrl: String? = null,
    val htmlDescription: String? = null,
    val isTopBrand: Boolean? = null,
    val location: String? = null,
    val sustainable: Boolean? = null,
    val goodOnYouScore: Int? = null,
    val totalPrebookProducts: Int? = null,
    var inFavourites: Boolean = false,
    val seoTitle: String? = null,
    val isAlgoliaPersonalised: Boolean = false,
    val updatedAt: String? = null,
) : Parcelable {

    var isPopular: Boolean = false

    var allBrandsPosition: Int? = null

    val id: String
        get() = brandId

    @Serializable
    enum class BrandSaleType {
        REGULAR,
        FLASH_SALE;

        companion object {
            /** The sale type with this code, in any case; null for a null or unknown code. */
            fun fromCode(code: String?): BrandSaleType? =
                entries.firstOrNull { it.name.equals(code, ignoreCase = true) }

            fun fromValue(value: String?): BrandSaleType? = fromCode(value)
        }
    }
}
