package app.home2

/**
 * Equality covers only id and name.
 */
data class FilterPatternData(
    val id: String,
    val name: String,
) {
    /** The pattern's id, as the catalog request names it. */
    val patternId: String
        get() = id
}
