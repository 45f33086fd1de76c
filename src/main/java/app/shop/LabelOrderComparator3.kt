/*
 * Orders labels by ascending priority through compareValues, which sorts null before any value.
 */
package app.shop

import com.dratero.shop.core.model.remote.LabelData
import java.util.Comparator

class LabelOrderComparator3 : Comparator<LabelData> {
    override fun compare(o1: LabelData, o2: LabelData) = compareValues(o1.priority, o2.priority)
}
