/*
 * Pairs a promotion filter's id with its display name.
 */
package algolia

data class AlgoliaPromotionFilterLabelData(val id: String, val name: String) {
    /**
     * The empty companion lets extension functions be declared on the class itself.
     */
    companion object
}
