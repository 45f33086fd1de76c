/*
 * Orders schema groups by an inner comparator first. On a tie, it orders them by the position of
 * each group's schema in the adapter's schemasOrder list.
 */
package app.filters

import app.home2.FilterSizeData
import com.dratero.shop.core.model.remote.SchemaOption
import java.util.Comparator

class SchemaOrderComparator<T>(val comparator:Comparator<T>, val filterData: SizeFilterAdapter) : Comparator<T>
{
    override fun compare(o1: T, o2: T): Int
    {
        var cmp = comparator.compare(o1, o2)
        if (cmp != 0) return cmp

        // A schema missing from schemasOrder gets Int.MAX_VALUE and sorts after listed ones, and a
        // null schema is looked up as an empty string. For example, order [EU, US] ranks EU 0, US
        // 1, then unlisted schemas.
        val index1:Int = filterData.schemasOrder.indexOf((o1 as Pair<SchemaOption,List<FilterSizeData>>).first.schema ?: "").takeIf { it != -1 }?: Int.MAX_VALUE
        val index2:Int = filterData.schemasOrder.indexOf((o2 as Pair<SchemaOption,List<FilterSizeData>>).first.schema ?: "").takeIf { it != -1 }?: Int.MAX_VALUE

        return index1.compareTo(index2)
    }
}
