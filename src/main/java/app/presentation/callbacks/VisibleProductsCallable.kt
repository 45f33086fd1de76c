/*
 * Computes on each call which category preview items in a RecyclerView are visible enough to
 * count, using the adapter's current list and the layout manager's visible range. It returns an
 * empty list when the list holds no CategoryPreviewData or when the layout manager isn't a
 * LinearLayoutManager.
 */
package app.presentation.callbacks

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.CategoryPreviewData
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import java.util.concurrent.Callable
import kotlin.math.abs

// Collects the preview items that are at least 30% visible on screen.
class VisibleProductsCallable(private val recyclerView: RecyclerView) : Callable<List<Any>> {
    override fun call(): List<Any> {
        val items: List<Any> = recyclerView.getBaseAdapter().differ.currentList
        val manager = recyclerView.layoutManager
        if (items.none { it is CategoryPreviewData }) {
            return emptyList()
        }
        return if (manager is LinearLayoutManager) {
            // When no items are laid out, both positions are -1, so the loop visits only -1,
            // getOrNull yields null and nothing is added.
            val firstVisible = manager.findFirstVisibleItemPosition()
            val lastVisible = manager.findLastVisibleItemPosition()

            // One Rect is reused for every child and is overwritten by each getGlobalVisibleRect
            // call.
            val childBounds = Rect()
            val products = mutableListOf<Any>()

            for (i in firstVisible..lastVisible) {
                val item = items.getOrNull(i)
                if (item is CategoryPreviewData) {
                    val child = manager.findViewByPosition(i)
                    val visibleHeight: Int
                    val clippedArea: Float
                    val fullArea: Float
                    val clippedPercentage: Float
                    val percentageThreshold = 30f
                    // Zero-sized children are skipped so the area division below never divides by
                    // zero, and getGlobalVisibleRect returns false for a child that is entirely
                    // off screen.
                    if (child != null
                        && child.height > 0
                        && child.width > 0
                        && child.getGlobalVisibleRect(childBounds)
                    ) {
                        visibleHeight = abs(childBounds.height())
                        clippedArea = computeWidthArea(visibleHeight, childBounds)
                        fullArea = (child.width * child.height).toFloat()
                        // For a 200 by 100 child the full area is 20000; a clipped area of 5000
                        // gives 25% and is left out, while 6000 gives 30% and is kept.
                        clippedPercentage = (clippedArea / fullArea) * 100
                        if (clippedPercentage >= percentageThreshold) {
                            products.add(item)
                        }
                    }
                }
            }
            products
        } else {
            emptyList()
        }
    }
}
