/*
 * Orders score entries by numeric id descending; non-numeric ids sort last.
 */
package algolia

internal class AlgoliaFilterGoodOnYouScoreComparator : Comparator<AlgoliaFilterGoodOnYouScoreData> {

    override fun compare(o1: AlgoliaFilterGoodOnYouScoreData, o2: AlgoliaFilterGoodOnYouScoreData) =
        compareValues(o2.id.toIntOrNull(), o1.id.toIntOrNull())
}
