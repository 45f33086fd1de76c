/*
 * Holds favourite products and an optional total, with hand-written value equality so instances
 * with equal items and equal totals compare and hash alike.
 */
package app.home2

import app.listing.FavouriteProduct

class FavouriteProductsData(
    val items: List<FavouriteProduct>,
    val total: Int?,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FavouriteProductsData) return false
        // Compares the lists element by element through List.equals, so order matters.
        if (items != other.items) return false
        if (total != other.total) return false
        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        // A null total adds 0, the same as a total whose hash is 0.
        result = 31 * result + (total?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "FavouriteProductsData(items=$items, total=$total)"
}
