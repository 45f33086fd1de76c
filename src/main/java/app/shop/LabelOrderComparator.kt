/*
 * Sorts LabelData by ascending priority; compareValues ranks a null priority first.
 */
package app.shop

import com.dratero.shop.core.model.remote.LabelData
import java.util.Comparator

class LabelOrderComparator : Comparator<LabelData> {
    override fun compare(first: LabelData, second: LabelData): Int {
        return compareValues(first.priority, second.priority)
    }
}
