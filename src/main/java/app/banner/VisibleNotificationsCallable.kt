/*
 * Picks the embedded messages a horizontal banner list shows substantially on screen. It reads the
 * adapter's current list, walks the positions the linear layout manager reports as visible, and
 * keeps each message whose on-screen area reaches 30% of its view's full area.
 */
package app.banner

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.foreground.EmbeddedMessage
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import java.util.concurrent.Callable
import kotlin.math.absoluteValue

/**
 * Callable for getting visible notifications
 */
class VisibleNotificationsCallable(private val recyclerView: RecyclerView) : Callable<List<EmbeddedMessage>> {

    override fun call(): List<EmbeddedMessage> {
        val adapter = recyclerView.getBaseAdapter()
        // Positions are matched to this list, so it must be the same list the adapter has laid
        // out.
        val items = adapter.differ.currentList

        val layoutManager = recyclerView.layoutManager

        // With no embedded messages, or a layout manager that is not linear, the result is an
        // empty list.
        return if (items.any { it is EmbeddedMessage } && layoutManager is LinearLayoutManager) {
            // On an empty layout both positions are -1. getOrNull then yields null for that one
            // index, so nothing is returned.
            val first = layoutManager.findFirstVisibleItemPosition()
            val last = layoutManager.findLastVisibleItemPosition()
            val screenRect = Rect()

            (first..last).mapNotNull {
                val item = items.getOrNull(it)

                when (item) {
                    is EmbeddedMessage -> {
                        val currentView = layoutManager.findViewByPosition(it)

                        when {
                            currentView == null -> null
                            // Views not yet measured are skipped; this also keeps the area
                            // division from dividing by zero.
                            currentView.height <= 0 || currentView.width <= 0 -> null
                            // getGlobalVisibleRect overwrites the shared rect with the view's
                            // on-screen part and returns false when the view is fully clipped.
                            !currentView.getGlobalVisibleRect(screenRect) -> null
                            else -> {
                                val visibleArea = computeWidthArea(screenRect.height().absoluteValue, screenRect)
                                val totalArea = currentView.run { height * width }

                                // keep items that are at least 30% visible
                                item.takeIf {
                                    visibleArea / totalArea * 100 >= 30.toFloat()
                                }
                            }
                        }
                    }
                    else -> null
                }
            }
        } else {
            emptyList()
        }
    }
}
