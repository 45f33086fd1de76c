package app.brand

/** The WishlistProductResult fragment under the name that the wishlist queries give it. */
typealias WishlistProduct = WishlistProductResult
