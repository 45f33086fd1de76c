/*
 * Holds a brand slug's favourite flag and whether that flag came from the server.
 */
package app.dispatch3

data class BrandInFavourites(
    val brandSlug: String,
    val inFavourites: Boolean,
    val fromServer: Boolean
)
