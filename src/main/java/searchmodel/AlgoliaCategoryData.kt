package searchmodel

/** A category record of the search index. */
data class AlgoliaCategoryData(
    val id: String,
    val slug: String,
    val title: String,
    val onSale: Boolean,
)
