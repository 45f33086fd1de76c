package app.shop

import app.home2.CategoryFilterOrder
import app.graphql.HomepageQuery
import java.util.Comparator

internal class SortKeyComparator(val value: Int) : Comparator<Any>
{
    /**
     * value 0 compares HomepageQuery.Data9 by position; any other value compares
     * CategoryFilterOrder by order, and a mismatched type throws ClassCastException.
     */
    override fun compare(o1: Any, o2: Any): Int = when (value)
    {
        0 -> compareValues((o1 as HomepageQuery.Data9).position, (o2 as HomepageQuery.Data9).position)
        else -> compareValues((o1 as CategoryFilterOrder).order, (o2 as CategoryFilterOrder).order)
    }
}
