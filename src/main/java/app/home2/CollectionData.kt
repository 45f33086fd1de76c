/*
 * Holds a collection's identifiers and title text, with optional link and image URLs.
 */
package app.home2

data class CollectionData(
    val id: String,
    val name: String,
    val slug: String,
    val title: String,
    val subtitle: String?,
    val url: String?,
    val imageUrl: String?
)
