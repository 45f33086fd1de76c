/*
 * Turns a user preferences query result into a user profile: member id, notification flag, name
 * and language come from the preferences fragment, and favourites come from the wishlist metadata.
 */
package app.shop

import app.dispatch3.Language as ShopRegion
import app.home2.UserPrefsData as UserProfile
import app.brand.UserPreferencesResult as UserFragment
import app.graphql.UserPreferencesQuery as UserQuery
import app.shop.UserMapper as UserRemoteDataSource

import io.reactivex.rxjava3.functions.Function

class BrandSearchResultMapper(private val owner: UserRemoteDataSource) :
    Function<UserQuery.UserPreferencesData, UserProfile> {
    override fun apply(user: UserQuery.UserPreferencesData): UserProfile {
        // A response without userPreferences throws IllegalArgumentException, which fails the
        // stream that applies this mapper.
        val userPreferences = requireNotNull(user.userPreferences)
        val prefs: UserFragment = userPreferences.fragments.userPreferencesResult
        val wishlist = user.userWishlistMetaData
        val memberId = prefs.member_id
        val isRegistered = prefs.app_notification
        // A missing wishlist gives empty favourites; toSet() drops any duplicate ids or slugs.
        val favouriteProductIds = wishlist?.wishlistProductIds ?: emptyList()
        val favouriteBrandsSlugs = wishlist?.wishlistBrandSlugs ?: emptyList()
        val userName = prefs.user_name
        val language = ShopRegion.fromCode(prefs.language)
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
