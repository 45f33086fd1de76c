/*
 * Holds a brand's list summary; popular defaults to false and allBrandsPosition to null.
 */
package app.home2

data class BrandSummaryData(
    val id: String,
    val slug: String,
    val name: String,
    val logoUrl: String,
    val genders: List<String>?,
    val designer: Boolean,
    val goodOnYouScore: Int?,
    val inFavourites: Boolean,
    val popular: Boolean = false,
    val allBrandsPosition: Int? = null,
)
