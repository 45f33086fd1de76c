/*
 * Holds a score filter entry as an id and display name.
 */
package algolia

data class AlgoliaFilterGoodOnYouScoreData(
    val id: String,
    val name: String,
) {
    internal companion object
}
