/*
 * Turns a wishlist-brands GraphQL response into FavouriteBrandsData. Each non-null brand result
 * becomes a FavouriteBrand with its creation time in epoch milliseconds and every rating and
 * certification set to null, and the response total is carried over unchanged.
 */
package app.shop

import app.graphql.WishlistBrandsQuery
import app.home2.FavouriteBrandsData
import app.listing.FavouriteBrand
import app.log.AppLogger
import io.reactivex.rxjava3.functions.Function
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ItemListMapper(
    val repository: GraphqlRepository
) : Function<WishlistBrandsQuery.WishlistBrands, FavouriteBrandsData> {
    override fun apply(response: WishlistBrandsQuery.WishlistBrands): FavouriteBrandsData {
        // Items that are null or lack the wishlistBrandResult fragment are dropped before mapping.
        val favouriteBrands: List<FavouriteBrand> = response.items.mapNotNull { item ->
            item?.fragments?.wishlistBrandResult
        }.map { wishlistBrandResult ->
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            // A new SimpleDateFormat is built for each item, so no formatter is shared; text that
            // fails the pattern raises ParseException, which is logged only at debug level.
            val createdAt = try {
                format.parse(wishlistBrandResult.created_at)?.time
            } catch (e: ParseException) {
                AppLogger.d(e)
                null
            }
            FavouriteBrand(
                id = wishlistBrandResult.id,
                favouriteItemId = wishlistBrandResult.user_wishlist_item_id,
                slug = wishlistBrandResult.slug,
                // -1 marks a missing or unparsable creation date
                createdAt = createdAt ?: -1L,
                name = wishlistBrandResult.name,
                logoUrl = wishlistBrandResult.overlay_logo ?: "",
                imageUrl = wishlistBrandResult.image,
                coverUrl = wishlistBrandResult.cover_image,
                genders = wishlistBrandResult.genders,
                designer = wishlistBrandResult.designer_brand,
                animalsRating = null,
                peopleRating = null,
                planetRating = null,
                overallRating = null,
                certifications = null
            )
        }
        // total comes from the response, not from the list, so it can exceed favouriteBrands.size
        // when items were dropped.
        return FavouriteBrandsData(
            favouriteBrands,
            response.total
        )
    }
}
