package algolia

import app.home2.BrandSummaryData

/**
 * Kind 0 orders discount buckets by their numeric id; any other kind orders brand summaries by name.
 */
internal class AlgoliaSortComparator(
    private val kind: Int,
) : Comparator<Any> {

    /**
     * The casts fail with ClassCastException if the list does not match the kind.
     */
    override fun compare(o1: Any, o2: Any): Int = when (kind) {

        // Ids that are not numeric become null. compareValues puts nulls first.
        0 -> compareValues(
            (o1 as AlgoliaFilterDiscountBucketData).id.toIntOrNull(),
            (o2 as AlgoliaFilterDiscountBucketData).id.toIntOrNull()
        )

        else -> String.CASE_INSENSITIVE_ORDER.compare(
            (o1 as BrandSummaryData).name,
            (o2 as BrandSummaryData).name
        )
    }
}
