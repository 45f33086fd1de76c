package app.graphql.input

/**
 * Single required gender value.
 */
data class PopularCategoriesFilter(
    val gender: String,
) : s4.k
