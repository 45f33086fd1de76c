package app.shop

/**
 * Defaults of the wishlist queries: the sort order that each wishlist page is fetched in.
 */
object WishlistQueryDefaults {
    val queryInput = OrderRepository.DEFAULT_SORTING
}
