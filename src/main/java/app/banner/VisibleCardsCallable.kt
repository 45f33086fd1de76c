/*
 * Collects the carousel cards that are meaningfully on screen and returns them in position order.
 * It reads the adapter's current list, walks the layout manager's visible positions, and keeps
 * each embedded message whose view has a visible global rectangle covering enough of its area.
 * Without any embedded message, or without a LinearLayoutManager, the result is empty.
 */
package app.banner

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.baseAdapter
import app.foreground.IterableEmbeddedMessage
import java.util.concurrent.Callable
import kotlin.math.abs
import cart.ui.WidthAreaListener

class VisibleCardsCallable<V>(
    private val recyclerView: RecyclerView
) : Callable<List<Any>> {
    override fun call(): List<Any> {
        val data = recyclerView.baseAdapter.differ.currentList

        val layoutManager = recyclerView.layoutManager
        if (data.any { it is IterableEmbeddedMessage } && layoutManager is LinearLayoutManager) {
            // With nothing laid out, both positions are NO_POSITION, so the range holds just -1,
            // getOrNull yields null and the result is empty.
            val startIndex = layoutManager.findFirstVisibleItemPosition()
            val endIndex = layoutManager.findLastVisibleItemPosition()
            val rect = Rect()

            return (startIndex..endIndex).mapNotNull { index ->
                val item = data.getOrNull(index)
                if (item is IterableEmbeddedMessage) {
                    val carouselIterableCardView = layoutManager.findViewByPosition(index)
                    // Zero-sized views are skipped, which also keeps containerSquare above zero
                    // for the division below.
                    if (carouselIterableCardView?.takeIf { it.height > 0 && it.width > 0 }
                            ?.getGlobalVisibleRect(rect) == true) {
                        val containerHeight = carouselIterableCardView.height
                        val containerWidth = carouselIterableCardView.width
                        val visibleAreaHeight = abs(rect.height())
                        val visibleAreaSquare =
                            WidthAreaListener.computeWidthArea(
                                visibleAreaHeight,
                                rect
                            )
                        // For a 900 x 400 card the area is 360000, so a visible area of 120000
                        // (33.3%) keeps the card and 90000 (25%) drops it.
                        val containerSquare = (containerHeight * containerWidth).toFloat()

                        // A card counts as visible once at least 30% of its area is on screen
                        if ((visibleAreaSquare / containerSquare * 100) >= 30f) {
                            return@mapNotNull item
                        }
                    }
                }
                null
            }

        } else {
            return listOf()
        }
    }
}
