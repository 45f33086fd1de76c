/*
 * Runs as a Callable over a RecyclerView. It reads the base adapter's current list and walks the
 * positions the LinearLayoutManager reports as visible. For each brand view, it compares the
 * on-screen rectangle with the view's full size. Non-brand items are skipped, and the result is
 * empty when no item is a brand or the layout manager is not linear.
 */
package app.brands.carousel

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.WidthAreaListener
import com.dratero.shop.core.model.remote.BrandData
import app.util.getBaseAdapter
import java.util.concurrent.Callable
import kotlin.math.abs

/** Collects the brand items of the list that are at least 30% visible on screen. */
class VisibleBrandItemsCallable<V>(val recyclerView: RecyclerView) : Callable<List<Any?>> {

    override fun call(): List<Any?> {
        val currentList = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager = recyclerView.layoutManager
        // A null current list throws NullPointerException here.
        val items = currentList!!
        if (items.any { it is BrandData } && layoutManager is LinearLayoutManager) {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val rect = Rect()
            val visibleItems = ArrayList<Any?>()
            // With nothing visible, both ends are -1. getOrNull(-1) returns null, so that single
            // pass adds nothing.
            for (position in firstPosition..lastPosition) {
                val item = items.getOrNull(position)
                if (item is BrandData) {
                    val view = layoutManager.findViewByPosition(position)
                    // Views with zero width or height are skipped before the ratio, which keeps
                    // the division below from using a zero area.
                    if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rect)) {
                        val visibleArea = WidthAreaListener.computeWidthArea(abs(rect.height()), rect)
                        val height = view.height
                        // Example: a 200 by 100 px view with a visible area of 6000 px² gives 6000
                        // / 20000 * 100 = 30 and is kept; 5999 px² is not.
                        if (visibleArea.toFloat() / (view.width * height) * 100 >= 30.0f) {
                            visibleItems.add(item)
                        }
                    }
                }
            }
            return visibleItems
        }
        return emptyList()
    }
}
