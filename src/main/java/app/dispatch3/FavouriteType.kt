package app.dispatch3

/**
 * What a favourite is: a product or a brand. The code is the wishlist item type that the API
 * sends and takes.
 */
enum class FavouriteType(val code: String) {
    Product("product"),
    Brand("brand");

    companion object {
        fun of(code: String): FavouriteType = entries.first { it.code.equals(code, ignoreCase = true) }
    }
}
