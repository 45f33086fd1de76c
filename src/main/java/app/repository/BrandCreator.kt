package app.repository

import app.dao.BrandDao
import app.dispatch3.Language
import app.home2.BrandDetailsData
import com.dratero.shop.core.model.local.Brand
import com.dratero.shop.core.model.local.CertificationData
import java.util.concurrent.Callable

/**
 * Builds the stored form of a brand that is not stored yet for [language] from its fetched
 * details, inserts it through the repository's brand DAO and returns it. Genders start with
 * popular unset and no all-brands position, as in BrandRepository2.genderDataMap.
 */
class BrandCreator(
    private val language: Language,
    private val details: BrandDetailsData,
    private val repository: BrandRepository2
) : Callable<Brand> {

    override fun call(): Brand {
        val brand = Brand(
            id = details.id,
            slug = details.slug,
            name = details.name,
            logoUrl = details.overlayLogoUrl,
            aboutImageUrl = details.aboutImageUrl,
            aboutDescription = details.aboutDescription ?: "",
            genders = BrandRepository2.genderDataMap(details),
            designer = details.designer,
            animalsRating = details.animalsRating,
            peopleRating = details.peopleRating,
            planetRating = details.planetRating,
            overallRating = details.overallRating,
            certifications = details.certifications?.map { CertificationData(it.id, it.name) },
            language = language.code
        )
        (repository.db.l as BrandDao).insert(brand)
        return brand
    }
}
