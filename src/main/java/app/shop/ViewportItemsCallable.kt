/*
 * A callable that does one of two jobs, chosen by type. When type is 0 it clears the category DAO
 * of a DatabaseDaoHolder target and returns Unit. Any other value treats the target as a
 * RecyclerView and returns the CategoryPreviewData items that are visible enough on screen. The
 * target is cast without a check, so it must match the type.
 */
package app.shop

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home2.CategoryPreviewData
import app.util.getBaseAdapter
import cart.ui.WidthAreaListener
import java.util.concurrent.Callable
import kotlin.math.abs

class ViewportItemsCallable(
    val target: Any,
    val type: Int
) : Callable<Any> {

    override fun call(): Any {
        return when (type) {
            0 -> {
                (target as DatabaseDaoHolder).dao.clear()
                Unit
            }
            else -> {
                val rv = target as RecyclerView
                val items: List<Any?> = rv.getBaseAdapter().differ.currentList
                val lm = rv.layoutManager
                // Without any CategoryPreviewData or a LinearLayoutManager, the result is an empty
                // list.
                if (items.any { it is CategoryPreviewData } && lm is LinearLayoutManager) {
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    val lastVisible = lm.findLastVisibleItemPosition()
                    val visibleRect = Rect()
                    val visibleViewPoints = ArrayList<Any>()
                    // When nothing is visible both positions are NO_POSITION (-1), so the range is
                    // just -1 and getOrNull returns null for it.
                    for (i in firstVisible..lastVisible) {
                        val item: Any? = items.getOrNull(i)
                        if (item is CategoryPreviewData) {
                            val androidView = lm.findViewByPosition(i)
                            // Views with zero width or height are skipped, which also keeps the
                            // ratio below from dividing by zero.
                            if (androidView != null && androidView.height > 0 && androidView.width > 0) {
                                // getGlobalVisibleRect returns false when the view is fully
                                // clipped, so such items are skipped.
                                if (androidView.getGlobalVisibleRect(visibleRect)) {
                                    // Example: for a 200×100 view, a computed area of 6000 gives
                                    // 6000 / 20000 * 100 = 30, which just meets the threshold.
                                    val visibleWidthArea = WidthAreaListener.computeWidthArea(
                                        abs(visibleRect.height()),
                                        visibleRect
                                    )
                                    // At least 30% of the item has to be on screen.
                                    if (visibleWidthArea.toFloat() / (androidView.width * androidView.height) * 100 >= 30.0f) {
                                        visibleViewPoints.add(item)
                                    }
                                }
                            }
                        }
                    }
                    visibleViewPoints
                } else {
                    emptyList<Any>()
                }
            }
        }
    }
}
