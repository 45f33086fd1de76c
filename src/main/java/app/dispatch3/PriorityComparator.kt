/*
 * Orders categories by the integer priority mapped from their slug, lower first. Slugs missing
 * from the map get defaultPriority, and equal priorities compare as zero.
 */
package app.dispatch3

import app.home2.FilterCategoryData

class PriorityComparator<T>(
    private val defaultPriority: Int,
    private val priorities: Map<String, Int>,
) : Comparator<FilterCategoryData> {

    override fun compare(o1: FilterCategoryData, o2: FilterCategoryData): Int {
        val priority1 = priorities[o1.slug] ?: defaultPriority
        val priority2 = priorities[o2.slug] ?: defaultPriority

        return priority1.compareTo(priority2)
    }
}
