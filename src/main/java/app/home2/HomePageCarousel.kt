/*
 * Models home carousels of brands or edits, each at a list position.
 */
package app.home2

import app.search.model.SearchBrand

/**
 * Sealed, so a when over carousels can cover both kinds without an else branch.
 */
sealed class HomePageCarousel {

    abstract val position: Int

    data class BrandCarousel(
        override val position: Int,
        val title: String,
        val viewAllUrl: String?,
        val items: List<SearchBrand>,
    ) : HomePageCarousel()

    data class EditCarousel(
        override val position: Int,
        val title: String,
        val viewAllUrl: String?,
        val items: List<EditData>,
    ) : HomePageCarousel()
}
