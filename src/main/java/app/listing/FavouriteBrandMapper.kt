package app.listing

import app.home2.BrandCertificationData
import com.dratero.shop.core.model.remote.BrandData

object FavouriteBrandMapper {

    fun FavouriteBrand.toRemoteModel(): BrandData {
        // Fields missing from the local model are sent as null, and every favourite brand counts
        // as a top brand.
        return BrandData(
            brandId = id,
            slug = slug,
            name = name,
            shortDescription = null,
            avatarUrl = logoUrl,
            imageUrl = imageUrl,
            coverUrl = coverUrl,
            genders = genders,
            isDesigner = designer,
            ratingAnimals = animalsRating,
            ratingPeople = peopleRating,
            ratingPlanet = planetRating,
            ratingOverall = overallRating,
            certifications = certifications?.map { BrandCertificationData(id = it.id, name = it.name) },
            isTopBrand = true
        )
    }
}
