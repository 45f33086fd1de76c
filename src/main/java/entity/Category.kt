package entity

/** A category as the category lists show it, built from a search record. */
data class Category(
    val id: String,
    val slug: String,
    val title: String,
    val attributes: Map<String, String>?,
    val onSale: Boolean,
)
