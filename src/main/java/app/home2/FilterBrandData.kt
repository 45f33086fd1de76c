/*
 * Brand entry for filters, carrying id, name, slug and a flag for whether the brand is among
 * favourites.
 */
package app.home2

data class FilterBrandData(
    val id: String,
    val name: String,
    val slug: String,
    val inFavourites: Boolean,
) {

    companion object {

        /**
         * Returns a new brand that keeps id, name and slug and takes the given flag; the input
         * brand is unchanged.
         */
        fun withInFavourites(brand: FilterBrandData, inFavourites: Boolean): FilterBrandData {
            return FilterBrandData(
                brand.id,
                brand.name,
                brand.slug,
                inFavourites,
            )
        }
    }
}
