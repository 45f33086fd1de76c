/*
 * Scans the differ's current list over the linear layout manager's visible position range. Each
 * brand's on-screen rectangle is measured against its full width times height, and brands are kept
 * in position order.
 */
package ui.listeners

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.model.SearchBrand
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import java.util.concurrent.Callable
import kotlin.math.abs

/**
 * Wrapper class for a callable that that returns visible brands in [recyclerView]
 */
class VisibleBrandsCallable<V> constructor(
    private val recyclerView: RecyclerView
) : Callable<List<Any>> {

    override fun call(): List<Any> {
        val items = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager = recyclerView.layoutManager
        // Returns an empty list when the current list holds no SearchBrand or the layout manager
        // is not a LinearLayoutManager.
        return when {
            items.any { it is SearchBrand } && layoutManager is LinearLayoutManager -> {
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                // One Rect is reused for every view, and getGlobalVisibleRect overwrites it on
                // each call.
                val globalRect = Rect()
                val visibleBrands = mutableListOf<Any>()
                // When nothing is shown, both positions are NO_POSITION (-1). The range is then
                // -1..-1, and getOrNull(-1) gives null, so nothing is added.
                for (position in firstVisiblePosition..lastVisiblePosition) {
                    // getOrNull skips positions past the end of the list if the layout and the
                    // differ list disagree in size.
                    val item = items.getOrNull(position)
                    if (item is SearchBrand) {
                        val view = layoutManager.findViewByPosition(position)
                        // Views that are not laid out, have zero size, or are fully off screen are
                        // skipped. The size checks also keep area above zero for the division
                        // below.
                        if (view != null &&
                            view.height > 0 &&
                            view.width > 0 &&
                            view.getGlobalVisibleRect(globalRect)
                        ) {
                            val area = view.width * view.height
                            val visibleArea = computeWidthArea(abs(globalRect.height()), globalRect)
                            val visibilityPercentage = (visibleArea / area) * 100
                            // A brand counts once its visible share reaches at least 30 percent.
                            if (visibilityPercentage >= 30.0f) {
                                visibleBrands += item
                            }
                        }
                    }
                }
                visibleBrands
            }
            else -> emptyList()
        }
    }
}
