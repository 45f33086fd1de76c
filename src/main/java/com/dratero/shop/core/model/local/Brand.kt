/*
 * Holds one brand's catalog data. Details that differ by gender are kept in a map from GenderType
 * to GenderData. Identity rests on id alone: equals and hashCode ignore every other field. Most
 * fields are mutable vars, but id is a val, so a Brand's hash stays stable while it sits in a set
 * or map.
 */
package com.dratero.shop.core.model.local

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.LabelData
import kotlinx.serialization.Serializable

class Brand(
    val id: String,
    val slug: String,
    val name: String,
    var logoUrl: String,
    var aboutImageUrl: String?,
    var aboutDescription: String = "",
    @JvmField
    var genders: Map<GenderType, GenderData>,
    @JvmField
    var designer: Boolean,
    var animalsRating: Int?,
    var peopleRating: Int?,
    var planetRating: Int?,
    var overallRating: Int?,
    @JvmField
    var certifications: List<CertificationData>?,
    @JvmField
    var language: String?,
    val brandSaleType: String? = null,
) {

    /**
     * Serializable per-gender slice of a brand: images, size guide, labels, discount, promotion
     * and listing flags.
     */
    @Serializable
    data class GenderData(
        val imageUrl: String,
        val coverUrl: String,
        val sizeGuide: String,
        val labels: List<LabelData>? = null,
        val discount: String? = null,
        val promotion: CatalogPromotionData? = null,
        val popular: Boolean = false,
        val allBrandsPosition: Int? = null,
    ) {
        companion object {
            /**
             * Shared placeholder with blank image, cover and size-guide strings. Every other field
             * keeps its default: null, or false for popular.
             */
            val EMPTY = GenderData(imageUrl = "", coverUrl = "", sizeGuide = "")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type check rejects null and any non-Brand, so equals never throws.
        if (other !is Brand) return false
        // Only id is compared, so two Brands with the same id but different names or ratings are
        // equal.
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses only id, the same field equals uses, so equal Brands always share a hash.
        return id.hashCode()
    }

    override fun toString(): String {
        // Prints every field, unlike equals, which looks only at id.
        return "Brand(id=$id, slug=$slug, name=$name, logoUrl=$logoUrl, aboutImageUrl=${aboutImageUrl}, aboutDescription=$aboutDescription" +
                ", genders=$genders, designer=$designer, animalsRating=$animalsRating, peopleRating=$peopleRating, planetRating=$planetRating," +
                " overallRating=$overallRating, certifications=$certifications, language=$language, brandSaleType=$brandSaleType)"
    }
}
