package app.brand

/** The wishlist item fragment under the name that the wishlist operations give it. */
typealias WishlistItemBasic = WishlitItemBasicResult
