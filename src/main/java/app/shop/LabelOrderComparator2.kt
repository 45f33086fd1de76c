/*
 * Orders labels by ascending priority, so lower priority values sort first.
 */
package app.shop

import com.dratero.shop.core.model.remote.LabelData

object LabelOrderComparator2 : Comparator<LabelData> {
    override fun compare(a: LabelData, b: LabelData): Int {
        return a.priority.compareTo(b.priority)
    }
}
