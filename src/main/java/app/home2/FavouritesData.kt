/*
 * Groups the favourite products and favourite brands into one value, with equality and hashing
 * built from both parts so two snapshots compare equal when both parts do.
 */
package app.home2

class FavouritesData(
    val productsData: FavouriteProductsData,
    val brandsData: FavouriteBrandsData,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouritesData) return false
        if (productsData != other.productsData) return false
        if (brandsData != other.brandsData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = productsData.hashCode()
        // Combines both parts with the usual multiply-by-31 step, so swapping products and brands
        // would change the hash.
        result = 31 * result + brandsData.hashCode()
        return result
    }

    override fun toString(): String = "FavouritesData(productsData=$productsData, brandsData=$brandsData)"
}
