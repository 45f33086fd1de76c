/*
 * Holds the full details of one brand, including optional about text, ratings and certifications,
 * and per-gender display data in a map keyed by string.
 */
package app.home2

import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.remote.LabelData

data class BrandDetailsData(
    val id: String,
    val slug: String,
    val name: String,
    val gender: Map<String, GenderData>,
    val aboutImageUrl: String?,
    val aboutDescription: String?,
    val overlayLogoUrl: String,
    val designer: Boolean,
    val animalsRating: Int?,
    val peopleRating: Int?,
    val planetRating: Int?,
    val overallRating: Int?,
    val certifications: List<BrandCertificationData>?,
) {
    /**
     * One gender's entry in the brand's map; sizeGuide is its only var, so it can be changed after
     * construction.
     */
    data class GenderData(
        val imageUrl: String?,
        val coverUrl: String,
        var sizeGuide: String?,
        val labels: List<LabelData>?,
        val discount: String?,
        val promotion: CatalogPromotionData?,
    )
}
