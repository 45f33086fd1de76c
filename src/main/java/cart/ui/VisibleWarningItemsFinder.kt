/*
 * A Callable that, when run, collects the BrandsSectionItem entries in the RecyclerView's current
 * list that are on screen past a visibility threshold.
 */
package cart.ui

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brands.BrandsSectionItem
import app.util.getBaseAdapter
import java.util.ArrayList
import java.util.concurrent.Callable
import kotlin.math.absoluteValue

class VisibleWarningItemsFinder<V>(
    private val recyclerView: RecyclerView
) : Callable<List<Any>> {
    override fun call(): List<Any> {
        val items = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager = recyclerView.layoutManager

        // A list without any BrandsSectionItem, or a layout manager that is not a
        // LinearLayoutManager, yields an empty list.
        if (items.none { it is BrandsSectionItem }) return emptyList()
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val currentViewRect = Rect()
            val result = ArrayList<Any>()
            // Only the visible position range is scanned. On an empty layout both positions are
            // NO_POSITION (-1), and getOrNull turns that and any other out-of-range index into
            // null, which is skipped.
            for (index in first..last) {
                val item = items.getOrNull(index)
                if (item is BrandsSectionItem) {
                    val v = layoutManager.findViewByPosition(index)
                    // Views with zero width or height are skipped, which keeps the divisor in the
                    // percentage below nonzero.
                    if (v != null && v.height > 0 && v.width > 0 && v.getGlobalVisibleRect(currentViewRect)) {
                        val widthArea = WidthAreaListener.computeWidthArea(currentViewRect.height().absoluteValue, currentViewRect)
                        // An item counts once at least 30% of its area is on screen
                        val viewIsAdding = 30.0f <= 100 * (widthArea.toFloat() / (v.height * v.width))
                        if (viewIsAdding) result.add(item)
                    }
                }

            }
            return result
        }

        return emptyList()
    }
}
