/*
 * Holds a color filter entry; hex may be absent.
 */
package algolia

data class AlgoliaFilterColorData(
    val id: String,
    val name: String,
    val hex: String?
) {

    internal companion object {
    }
}
