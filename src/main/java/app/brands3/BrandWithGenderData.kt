package app.brands3

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.functions.Function

/**
 * Returns copy of brand with new gender data attached
 */
internal class BrandWithGenderData(private val brand: Brand) : Function<List<Pair<GenderType, Brand.GenderData>>, Brand> {

    override fun apply(newGenderDataList: List<Pair<GenderType, Brand.GenderData>>): Brand {
        // When a gender appears twice, toMap keeps the last pair for that gender.
        val map = newGenderDataList.toMap()
        return with(brand) {
            // All fields except the gender data are taken from the original brand.
            Brand(id, slug, name, logoUrl, aboutImageUrl, aboutDescription, map, designer, animalsRating, peopleRating, planetRating, overallRating, certifications, language, brandSaleType)
        }
    }
}
