/*
 * Holds a brand saved to favourites, with its images, ratings and certifications;
 * FavouriteBrandMapper turns it into BrandData for remote use.
 */
package app.listing

import com.dratero.shop.core.model.local.CertificationData

data class FavouriteBrand(
    val id: String,
    val favouriteItemId: String?,
    val slug: String,
    val createdAt: Long,
    val name: String,
    val logoUrl: String,
    val imageUrl: String?,
    val coverUrl: String?,
    val genders: List<String>?,
    val designer: Boolean,
    val animalsRating: Int?,
    val peopleRating: Int?,
    val planetRating: Int?,
    val overallRating: Int?,
    val certifications: List<CertificationData>?
)
