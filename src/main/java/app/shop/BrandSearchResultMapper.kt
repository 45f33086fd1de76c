package app.shop

import domain.ShopRegion
import entity.UserProfile
import fragment.UserFragment
import graphql.UserQuery

import io.reactivex.rxjava3.functions.Function

class BrandSearchResultMapper(private val owner: UserRemoteDataSource) :
    Function<UserQuery.Data, UserProfile> {
    override fun apply(user: UserQuery.Data): UserProfile {
        // Fails with IllegalArgumentException when the query returned no signed-in user; a missing
        // wishlist is tolerated instead.
        val userPreferences = requireNotNull(user.me)
        val prefs: UserFragment = userPreferences.fragments.userFragment
        val wishlist = user.wishlist
        val memberId = prefs.memberId
        val isRegistered = prefs.isRegistered
        // A null wishlist yields empty favourites rather than failing the whole mapping.
        val favouriteProductIds = wishlist?.productIds ?: emptyList()
        val favouriteBrandsSlugs = wishlist?.brandSlugs ?: emptyList()
        val userName = prefs.userName
        val language = ShopRegion.fromCode(prefs.regionCode)
        // Favourite lists become sets, so duplicate ids or slugs collapse to one entry.
        return UserProfile(
            memberId,
            isRegistered,
            favouriteProductIds.toSet(),
            favouriteBrandsSlugs.toSet(),
            userName,
            language
        )
    }

}
