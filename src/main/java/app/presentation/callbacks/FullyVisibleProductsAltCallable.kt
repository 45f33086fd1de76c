/*
 * Collects the product items whose views are entirely on screen in a RecyclerView laid out by a
 * LinearLayoutManager, and returns them as Any to fit the Callable contract. Adapter items are
 * matched to views by position across the layout manager's visible range. An adapter without
 * products, or a different layout manager, yields an empty list.
 */
package app.presentation.callbacks

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getBaseAdapter
import com.dratero.shop.core.model.remote.ProductShortData
import java.util.concurrent.Callable
import kotlin.math.abs

class FullyVisibleProductsAltCallable(
    private val recyclerView: RecyclerView,
) : Callable<Any> {

    override fun call(): Any {
        return recyclerView.let {
            val items = it.getBaseAdapter().items
            val layoutManager = it.layoutManager
            if (items.any { item -> item is ProductShortData }) {
                if (layoutManager is LinearLayoutManager) {
                    // If nothing is laid out, both positions are RecyclerView.NO_POSITION (-1), so
                    // the loop visits only -1, getOrNull returns null and the result is empty.
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    val rect = Rect()
                    val visibleProducts = ArrayList<ProductShortData>()
                    for (position in first..last) {
                        val element = items.getOrNull(position)
                        if (element is ProductShortData) {
                            val view = layoutManager.findViewByPosition(position)
                            if (view != null && view.height > 0 && view.width > 0 && view.getGlobalVisibleRect(rect)) {
                                // Only items that are fully on screen count
                                val visibleArea = (abs(rect.height()) * abs(rect.width())).toFloat()
                                // Example: a 300x200 view whose visible rect is 300x150 gives
                                // 45000/60000*100 = 75, which fails the 100 threshold, so only a
                                // fully unclipped view passes.
                                if (visibleArea / (view.width * view.height) * 100 >= 100.0f) {
                                    visibleProducts.add(element)
                                }
                            }
                        }
                    }
                    visibleProducts
                } else {
                    emptyList<ProductShortData>()
                }
            } else {
                emptyList<ProductShortData>()
            }
        }
    }

}
