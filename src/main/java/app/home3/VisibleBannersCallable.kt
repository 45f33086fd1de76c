/*
 * Collects the banner cards of a home page list that are at least 30 percent on screen, and wraps
 * each as a ListItem labelled "image_banners". It reads the adapter's current list and the
 * LinearLayoutManager's visible range when call runs, so it can be run lazily, for example inside
 * Single.fromCallable. The result is empty when the list has no HomePageCardContent or the layout
 * manager is of another kind.
 */
package app.home3

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listing.ListItem
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import java.util.concurrent.Callable
import kotlin.math.abs

@Suppress("UNCHECKED_CAST")
class VisibleBannersCallable(
        private val recyclerView: RecyclerView,
        private val position: Int
) : Callable<List<ListItem<*>>> {

    override fun call(): List<ListItem<*>> {
        val items = recyclerView.getBaseAdapter().differ.currentList
        val fullListItems = recyclerView.getBaseAdapter().differ.currentList
        val visibleBanners: List<HomePageCardContent> = if (fullListItems.any { it is HomePageCardContent }) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager !is LinearLayoutManager) {
                emptyList()
            } else {
                val visibleRect = Rect()
                mutableListOf<HomePageCardContent>().apply {
                    // When nothing is laid out, both bounds are RecyclerView.NO_POSITION (-1).
                    // getOrNull(-1) then returns null, so the body is skipped.
                    for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                        val item = fullListItems.getOrNull(i) ?: continue
                        if (item !is HomePageCardContent) {
                            continue
                        }
                        val itemView = layoutManager.findViewByPosition(i) ?: continue
                        if (itemView.height <= 0 || itemView.width <= 0) {
                            continue
                        }
                        if (!itemView.getGlobalVisibleRect(visibleRect)) {
                            // View is not visible at all
                            continue
                        }
                        val visibleWidthArea = computeWidthArea(abs(visibleRect.height()), visibleRect)
                        // The size check above keeps this divisor positive. visibleRect is reused,
                        // and each getGlobalVisibleRect call refills it in screen coordinates.
                        val totalArea = itemView.height * itemView.width
                        if (visibleWidthArea / totalArea * 100 >= 30.0f) {
                            add(item)
                        }
                    }
                }
            }
        } else {
            emptyList()
        }
        return visibleBanners.map {
            // Each banner carries its index in the adapter list, plus the position passed to the
            // constructor.
            ListItem(it, items.indexOf(it), position, "image_banners")
        }
    }
}
