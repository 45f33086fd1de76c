/*
 * Holds a size filter entry; schema and unit may be absent.
 */
package algolia

data class AlgoliaFilterSizeData(
    val slug: String,
    val name: String,
    val schema: String?,
    val unit: String?,
) {

    internal companion object {}
}
