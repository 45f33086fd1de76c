package app.repository

import app.dispatch3.Language
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.functions.Function

/**
 * The brands that a home page shows, as stored brands of [language]: a brand already stored keeps
 * its own fields and gets the page's images, labels and discount for [genderType]; a new one is
 * made from the page's data.
 */
class GenderBrandsMapper(
    private val brands: List<BrandData>,
    private val genderType: GenderType,
    private val language: Language,
) : Function<Map<String, Brand>, List<Brand>> {

    override fun apply(stored: Map<String, Brand>): List<Brand> = brands.map { data ->
        val brand = stored[data.slug]
        val old = brand?.genders?.get(genderType) ?: Brand.GenderData.EMPTY
        val genderData = old.copy(
            imageUrl = data.catalogImageUrl ?: old.imageUrl,
            coverUrl = data.coverUrl ?: old.coverUrl,
            labels = data.labels ?: old.labels,
            discount = data.discount ?: old.discount,
        )
        if (brand != null) {
            brand.genders = brand.genders + (genderType to genderData)
            brand
        } else {
            Brand(
                id = data.brandId,
                slug = data.slug,
                name = data.name,
                logoUrl = data.imageUrl.orEmpty(),
                aboutImageUrl = null,
                genders = mapOf(genderType to genderData),
                designer = data.isDesigner,
                animalsRating = data.ratingAnimals,
                peopleRating = data.ratingPeople,
                planetRating = data.ratingPlanet,
                overallRating = data.ratingOverall,
                certifications = null,
                language = language.code,
                brandSaleType = data.saleType?.name,
            )
        }
    }
}
