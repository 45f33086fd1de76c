package app.graphql.input

/**
 * OrderRepository's name for the wishlist sort order (its DEFAULT_SORTING is what the wishlist
 * queries send).
 */
typealias OrderSort = WishlistSort
