/*
 * Holds a discount bucket filter entry as an id and display name.
 */
package algolia

data class AlgoliaFilterDiscountBucketData(
    val id: String,
    val name: String,
) {

    internal companion object {
    }
}
