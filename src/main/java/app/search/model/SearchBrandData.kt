/*
 * Holds one brand found by search: its id, slug, title and logo.
 */
package app.search.model

data class SearchBrandData(
    val id: String,
    val slug: String,
    val title: String,
    val logo: String,
)
