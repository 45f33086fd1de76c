/*
 * Finds the BrandsSectionItem rows that are visible enough on screen. It reads the adapter's items
 * and the layout manager's visible range. It keeps a row when the ratio of computeWidthArea's
 * result to the view's full area, times 100, reaches 30.
 */
package app.product

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brands.BrandsSectionItem
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import java.util.concurrent.Callable
import kotlin.math.abs

internal class VisibleExpandableItemsCallable(private val recyclerView: RecyclerView) :
    Callable<List<BrandsSectionItem>> {

    override fun call(): List<BrandsSectionItem> {
        val adapter = recyclerView.getBaseAdapter()
        val items = adapter.getItems()
        val layoutManager = recyclerView.getLayoutManager()
        // If no BrandsSectionItem is present, the list returns empty without touching any views.
        if (items.none { it is BrandsSectionItem }) {
            return emptyList()
        }

        // Only a LinearLayoutManager gives a visible range. Any other layout manager yields an
        // empty list.
        if (layoutManager is LinearLayoutManager) {
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val rect = Rect()
            val visibleItems = mutableListOf<BrandsSectionItem>()

            // When nothing is visible, the range is -1..-1. getOrNull then returns null, so
            // nothing is added.
            for (position in firstVisible..lastVisible) {
                when (val item = items.getOrNull(position)) {
                    is BrandsSectionItem -> {
                        val view = layoutManager.findViewByPosition(position)
                        // A view of zero size is skipped, which also keeps a2 from being zero.
                        // getGlobalVisibleRect returns false when the view is not on screen.
                        if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(
                                rect
                            )
                        ) {
                            val a1 = computeWidthArea(abs(rect.height()), rect)
                            val a2 = view.height * view.width
                            val visibility = a1 / a2 * 100
                            if (visibility >= 30f) {
                                visibleItems.add(item)
                            }
                        }
                    }
                }
            }
            return visibleItems
        }

        return emptyList()
    }
}
