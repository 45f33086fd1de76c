/*
 * Pairs a category slug with a numeric order for filters.
 */
package app.home2

data class CategoryFilterOrder(
    val slug: String,
    val order: Double,
)
