/*
 * Returns the ProductShortData items that are fully on screen in a RecyclerView. It reads the
 * adapter differ's current list and walks the layout manager's first-to-last visible positions. It
 * keeps product items whose views have a positive size and whose visible area covers the whole
 * view.
 */
package brand

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getBaseAdapter
import cart.ui.WidthAreaListener
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable
import kotlin.math.abs

class VisibleProductsCallable(val rv: RecyclerView) : Callable<List<ProductShortData>> {
    override fun call(): List<ProductShortData> {
        val requestList = rv.getBaseAdapter().differ.currentList
        // A list with no product item, or a layout manager other than LinearLayoutManager, returns
        // an empty list without measuring any view.
        return if (requestList.any { it is ProductShortData }) {
            when (val layoutManager = rv.layoutManager) {
                is LinearLayoutManager -> {
                    // When nothing is visible both positions are -1, so the loop runs once and
                    // getOrNull(-1) yields null.
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val visibleProductList = arrayListOf<ProductShortData>()
                    val rect = Rect()
                    for (i in first..last) {
                        val item = requestList.getOrNull(i)
                        if (item is ProductShortData) {
                            layoutManager.findViewByPosition(i)?.run {
                                if (height > 0 && width > 0 && getGlobalVisibleRect(rect)) {
                                    // only fully visible items are reported
                                    val visibleArea =
                                        WidthAreaListener.computeWidthArea(abs(rect.height()), rect)
                                    // visibleArea comes from WidthAreaListener.computeWidthArea
                                    // and must reach the full view area. For example, with a
                                    // 200x300 view, 60000 gives 100 and passes, while 59999 falls
                                    // short.
                                    if (visibleArea / (width * height) * 100 >= 100f) {
                                        visibleProductList.add(item)
                                    }
                                }
                            }
                        }
                    }
                    visibleProductList
                }
                else -> emptyList()
            }
        } else {
            emptyList()
        }
    }
}
