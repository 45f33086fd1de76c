package app.listing

import app.home2.BrandCertificationData
import com.dratero.shop.core.model.remote.BrandData

object FavouriteBrandMapper {

    fun FavouriteBrand.toRemoteModel(): BrandData {
        // Fields missing from the local model are sent as null, and featured is always true
        // whatever the brand.
        return BrandData(
            id = id,
            slug = slug,
            name = name,
            shortDescription = null,
            logoUrl = logoUrl,
            imageUrl = imageUrl,
            coverUrl = coverUrl,
            socials = null,
            genders = genders,
            designer = designer,
            animalsRating = animalsRating,
            peopleRating = peopleRating,
            planetRating = planetRating,
            overallRating = overallRating,
            certifications = certifications?.map { BrandCertificationData(id = it.id, imageUrl = it.imageUrl) },
            featured = true,
            finalSale = null
        )
    }
}
