/*
 * Works out which embedded-message banners in a RecyclerView are on screen enough to count. call
 * reads the adapter's current list and checks each visible position's view against a visible-area
 * threshold, but only when the layout manager is linear and the list holds at least one banner.
 * Every other case gives an empty list.
 */
package app.banner

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.computeWidthArea
import app.util.baseAdapter
import app.foreground.IterableEmbeddedMessage
import java.util.concurrent.Callable

// Minimum percentage of a banner's area that has to be on screen to count as visible
private const val VISIBLE_PART_THRESHOLD = 30

class VisibleBannersCallable(val recyclerView: RecyclerView) : Callable<List<IterableEmbeddedMessage>> {

    override fun call(): List<IterableEmbeddedMessage> {
        val items = recyclerView.baseAdapter.differ.currentList
        val layoutManager = recyclerView.layoutManager
        return if (items!!.isEmpty() || items.none { it is IterableEmbeddedMessage } || layoutManager !is LinearLayoutManager) {
            emptyList()
        } else {
            layoutManager.findVisibleBannerItems(items)
        }
    }

    private fun LinearLayoutManager.findVisibleBannerItems(items: List<*>): List<IterableEmbeddedMessage> {
        val firstVisibleItemPosition = findFirstVisibleItemPosition()
        val lastVisibleItemPosition = findLastVisibleItemPosition()

        val visibleRect = Rect()
        val localVisibleItems = mutableListOf<IterableEmbeddedMessage>()
        // With nothing laid out, both positions are -1 (RecyclerView.NO_POSITION), so getOrNull
        // returns null and the single pass adds nothing.
        for (index in firstVisibleItemPosition..lastVisibleItemPosition) {
            val item = items.getOrNull(index)
            if (item is IterableEmbeddedMessage) {
                // Zero-sized views are skipped, which keeps the area division away from zero, and
                // views wholly off screen fail getGlobalVisibleRect.
                findViewByPosition(index)
                    ?.takeIf { it.height > 0 && it.width > 0 }
                    ?.takeIf { it.getGlobalVisibleRect(visibleRect) }
                    ?.let { view ->
                        val visibleArea = computeWidthArea(Math.abs(visibleRect.height()), visibleRect)
                        // The visible area is taken over the view's full area as a percentage; 30
                        // or more counts the banner as visible.
                        val visiblePercentage = (visibleArea / (view.height * view.width)) * 100

                        if (visiblePercentage >= VISIBLE_PART_THRESHOLD.toFloat()) {
                            localVisibleItems.add(item)
                        }
                    }
            }
        }
        return localVisibleItems
    }
}
