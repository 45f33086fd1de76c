/*
 * Wraps the schema order comparator and, when it ties, puts the pair with more sizes first. For
 * example, groups of 5 and 3 compare as 3.compareTo(5), which is negative, so the group of 5 sorts
 * first.
 */
package app.filters

import app.home2.FilterSizeData
import com.dratero.shop.core.model.remote.SchemaOption
import java.util.Comparator

class SizeTieComparator<T>(val comparator: SchemaOrderComparator<T>) : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int
    {
        var cmp = comparator.compare(o1, o2)
        if (cmp != 0) return cmp
        return (o2 as Pair<SchemaOption,List<FilterSizeData>>).second.size.compareTo((o1 as Pair<SchemaOption,List<FilterSizeData>>).second.size)
    }

}
