/*
 * Rebuilds the gender map of the brand details. It copies the image, cover, labels, discount and
 * promotion unchanged and replaces only the size guide, then returns a copy of the details that
 * holds the new map.
 */
package app.repository

import app.home2.BrandDetailsData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.functions.Function

/**
 * Fills the size guide text of each gender of [BrandDetailsData] from a GenderType-keyed map.
 */
class SizeGuideGenderMapper(
    val sizeGuide: BrandDetailsData
) : Function<Map<*, *>, BrandDetailsData> {

    override fun apply(genderSizeGuideMap: Map<*, *>): BrandDetailsData {
        // Each value is looked up under GenderType.fromCode of its gender key. A missing or null
        // entry gives an empty size guide, and a value that is not a String throws
        // ClassCastException.
        val updatedGenders = sizeGuide.gender
            .mapValues { (genderKey, genderData) ->
                BrandDetailsData.GenderData(
                    imageUrl = genderData.imageUrl,
                    coverUrl = genderData.coverUrl,
                    sizeGuide = genderSizeGuideMap[
                        GenderType.fromCode(genderKey)
                    ] as String? ?: "",
                    labels = genderData.labels,
                    discount = genderData.discount,
                    promotion = genderData.promotion
                )
            }
        return sizeGuide.copy(gender = updatedGenders)
    }
}
