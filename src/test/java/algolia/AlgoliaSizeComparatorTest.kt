/*
 * Pins the order AlgoliaSizeComparator gives to size filter entries, first across listed, numeric
 * and unknown slugs, then through its tie-breaks when slugs are equal. The size helper builds an
 * entry whose name defaults to the slug and whose schema stays null unless given.
 */
package algolia

import org.junit.Assert.assertEquals
import org.junit.Test

class AlgoliaSizeComparatorTest {

    private fun size(slug: String, name: String = slug, schema: String? = null) =
        AlgoliaFilterSizeData(slug, name, schema, null)

    @Test
    fun sortsListedSizesByListThenNumbersByValueThenUnknownFirst() {
        val sizes = listOf(size("xl"), size("300"), size("s"), size("10"), size("odd"), size("one-size"))

        val sorted = sizes.sortedWith(AlgoliaSizeComparator()).map { it.slug }

        // Unknown sizes key as null and go first; "10" is listed (index 43), "300" keys as 300.
        assertEquals(listOf("odd", "one-size", "s", "xl", "10", "300"), sorted)
    }

    @Test
    fun equalSlugsFallBackToNameThenSchema() {
        val comparator = AlgoliaSizeComparator()

        // Only the sign is checked, since compare may return any magnitude for "before" or
        // "after".
        assertEquals(-1, Integer.signum(comparator.compare(size("m", "s"), size("m", "l"))))
        assertEquals(1, Integer.signum(comparator.compare(size("m", "m", "xl"), size("m", "m", "xs"))))
    }
}
