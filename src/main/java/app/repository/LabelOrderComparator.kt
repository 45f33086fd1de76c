/*
 * Sorts labels by ascending priority, as is done for each gender's labels during brand sync.
 */
package app.repository

import com.dratero.shop.core.model.remote.LabelData
import java.util.Comparator

class LabelOrderComparator : Comparator<LabelData> {
    override fun compare(a: LabelData, b: LabelData): Int {
        return a.priority.compareTo(b.priority)
    }
}
