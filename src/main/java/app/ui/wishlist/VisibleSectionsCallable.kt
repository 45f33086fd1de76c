/*
 * Lists the category preview items in a horizontal carousel that are visible enough to count as
 * seen. call reads the adapter's current list and walks the layout manager's visible positions,
 * keeping each CategoryPreviewData whose on-screen share reaches the threshold.
 */
package app.ui.wishlist

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.CategoryPreviewData
import app.util.getBaseAdapter
import cart.ui.WidthAreaListener
import java.util.concurrent.Callable

class VisibleSectionsCallable(
    private val recyclerView: RecyclerView,
) : Callable<List<Any?>> {
    override fun call(): List<Any?> {
        val items = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager = recyclerView.layoutManager
        // Lists with no category previews, and layouts that are not linear, yield an empty result
        // immediately.
        if (items.none { it is CategoryPreviewData } || layoutManager !is LinearLayoutManager) {
            return emptyList()
        }
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        val rect = Rect()
        val result = ArrayList<Any?>()
        if (first > last) {
            return result
        }
        var i = first
        while (true) {
            // getOrNull keeps a position outside the list, such as -1 when nothing is laid out,
            // from throwing; that position is simply skipped.
            val item = items.getOrNull(i)
            val shouldAdd = if (item is CategoryPreviewData) {
                val findViewByPosition = layoutManager.findViewByPosition(i)
                if (findViewByPosition == null ||
                    findViewByPosition.height <= 0 ||
                    findViewByPosition.width <= 0 ||
                    !findViewByPosition.getGlobalVisibleRect(rect)
                ) {
                    false
                } else {
                    val computeWidthArea = WidthAreaListener.computeWidthArea(kotlin.math.abs(rect.height()), rect).toFloat()
                    val totalArea = (findViewByPosition.width * findViewByPosition.height).toFloat()
                    // An item counts when the computed visible area is at least 30 percent of the
                    // view's full area. For example, 3000 out of a 100 by 100 view is exactly 30
                    // percent, so that item is included.
                    computeWidthArea / totalArea * 100f >= 30f
                }
            } else {
                false
            }
            if (shouldAdd) {
                result.add(item)
            }
            if (i == last) {
                return result
            }
            i++
        }
    }
}
