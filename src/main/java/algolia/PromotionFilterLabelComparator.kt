/*
 * Orders promotion labels by name in case-sensitive String order. Two labels with equal names
 * compare as 0 whatever their ids.
 */
package algolia

class PromotionFilterLabelComparator : Comparator<AlgoliaPromotionFilterLabelData> {
    override fun compare(
        first: AlgoliaPromotionFilterLabelData,
        second: AlgoliaPromotionFilterLabelData
    ): Int = compareValues(first.name, second.name)
}
