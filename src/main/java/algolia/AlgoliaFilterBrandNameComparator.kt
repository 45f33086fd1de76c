/*
 * Orders brand filter entries alphabetically by name, ignoring letter case.
 */
package algolia

internal class AlgoliaFilterBrandNameComparator : Comparator<AlgoliaFilterBrandData> {
    override fun compare(o1: AlgoliaFilterBrandData, o2: AlgoliaFilterBrandData): Int =
        String.CASE_INSENSITIVE_ORDER.compare(o1.name, o2.name)
}
