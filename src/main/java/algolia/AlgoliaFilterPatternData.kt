/*
 * Holds a pattern filter entry as an id and display name.
 */
package algolia

data class AlgoliaFilterPatternData(
    val id: String,
    val name: String
) {

    internal companion object
}
