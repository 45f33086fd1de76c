/*
 * Measures which EditData rows of a linear list are on screen enough to report. call reads the
 * adapter's current differ list and walks the positions the LinearLayoutManager reports as
 * visible. For each attached, non-zero-sized view it compares the on-screen area from
 * WidthAreaListener with the view's full area. It returns the qualifying items in position order,
 * or an empty list when the list holds no EditData or uses another layout manager.
 */
package ui.listeners

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.EditData
import app.util.getBaseAdapter
import cart.ui.WidthAreaListener
import java.util.concurrent.Callable
import kotlin.math.abs

/**
 * @param recyclerView Must contain an [ItemListAdapter].
 */
class VisibleItemsCallable(
    val recyclerView: RecyclerView
) : Callable<List<EditData>> {

    override fun call(): List<EditData> {
        val adapter = recyclerView.getBaseAdapter()
        val itemSet = adapter.differ.currentList
        val layoutManager = recyclerView.layoutManager
        val hasMetrics = itemSet.any { it is EditData }
        // Without any EditData nothing could qualify, so no views are measured.
        if (!hasMetrics) return emptyList()

        return when (layoutManager) {
            is LinearLayoutManager -> {
                // On an empty list both calls return NO_POSITION, which is -1; the range -1..-1
                // then reaches getOrNull(-1), which gives null, so nothing is added.
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val visibleMetrics = mutableListOf<EditData>()
                // One Rect is reused for every view, and getGlobalVisibleRect overwrites it each
                // time.
                val visibleRect = Rect()
                for (position in firstVisible..lastVisible) {
                    itemSet.getOrNull(position)
                        ?.let { it as? EditData }
                        ?.let { item ->
                            val view = layoutManager.findViewByPosition(position)
                            // Detached or zero-sized views are skipped, which also keeps the
                            // division below from dividing by a zero area.
                            if (view != null && view.height > 0 && view.width > 0) {
                                val itemVisible = view.getGlobalVisibleRect(visibleRect)
                                if (itemVisible) {
                                    val measuredVisibleArea = WidthAreaListener
                                        .computeWidthArea(abs(visibleRect.height()), visibleRect)
                                    val measuredArea = view.height * view.width
                                    // Example: a 200 by 100 view has an area of 20000; a measured
                                    // visible area of 6000 gives 30% and is kept, while 5000 gives
                                    // 25% and is dropped.
                                    val visiblePercentage =
                                        (measuredVisibleArea.toFloat() / measuredArea) * 100
                                    // Only items shown at least 30% on screen are reported.
                                    if (visiblePercentage >= 30) {
                                        visibleMetrics += item
                                    }
                                }
                            }
                        }
                }
                visibleMetrics
            }

            else -> {
                // Lists with any other layout manager are not measured and report nothing.
                emptyList()
            }
        }
    }
}
