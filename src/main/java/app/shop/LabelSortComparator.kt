/*
 * Orders LabelData by priority via compareValues; any other argument type throws
 * ClassCastException.
 */
package app.shop

import com.dratero.shop.core.model.remote.LabelData

import java.util.Comparator

internal class LabelSortComparator : Comparator<Any>
{
    override fun compare(o1: Any, o2: Any): Int = compareValues((o1 as LabelData).priority, (o2 as LabelData).priority)
}
