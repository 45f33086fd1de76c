/*
 * Records whether the product with the given id is in favourites.
 */
package app.dispatch3

data class ProductInFavourites(
    val productId: String,
    val inFavourites: Boolean,
)
