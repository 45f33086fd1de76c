/*
 * Returns the product cards of a home page list whose views are fully on screen, worked out when
 * call runs. It follows the same visible-range scan as the banner check, but the visible share of
 * a view's area must reach 100 percent, so a partly clipped product is left out. The result is
 * empty when the list has no ProductShortData or the layout manager is not a LinearLayoutManager.
 */
package app.home3

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable
import kotlin.math.abs

/**
 * @see HomePageFragment
 */
@Suppress("UNCHECKED_CAST")
class VisibleProductsCallable(
        private val recyclerView: RecyclerView
) : Callable<List<ProductShortData>> {

    override fun call(): List<ProductShortData> {
        val items = recyclerView.getBaseAdapter().differ.currentList
        val layoutManager = recyclerView.layoutManager
        if (items.none { it is ProductShortData }) {
            return emptyList()
        }
        if (layoutManager !is LinearLayoutManager) {
          return emptyList()
        }
        val visibleRect = Rect()
        return mutableListOf<ProductShortData>().apply {
            // Both bounds are -1 when no child is laid out. getOrNull then yields null and nothing
            // is added.
            for (i in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()) {
                val item = items.getOrNull(i) ?: continue
                if (item !is ProductShortData) {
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
                val totalArea = itemView.height * itemView.width
                // A view passes only when its whole height times width is visible.
                if (visibleWidthArea / totalArea * 100 >= 100.0f) {
                    add(item)
                }
            }
        }
    }
}
