/*
 * Holds one category's identifiers, slug, display name, page id and language.
 */
package app.listing

data class Category(
    val id: String,
    val slug: String,
    val name: String,
    val categoryPageId: String,
    val language: String,
)
