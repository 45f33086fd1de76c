/*
 * Finds which product entries of a RecyclerView are shown in full on screen. call reads the
 * adapter items and walks the layout manager's visible position range. For each ProductShortData
 * entry it compares the on-screen area of its attached view with the view's whole area. The result
 * keeps adapter order, and it is empty unless the list holds a product and the layout manager is a
 * LinearLayoutManager.
 */
package app.home.actions

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.computeWidthArea
import com.dratero.shop.core.model.remote.ProductShortData
import app.util.getBaseAdapter
import java.util.concurrent.Callable
import kotlin.math.absoluteValue

class FullyVisibleProductsCallable(
  val recyclerView: RecyclerView
) : Callable<List<ProductShortData>> {
  override fun call(): List<ProductShortData> {
    val list = recyclerView.getBaseAdapter().items
    val layoutManager = recyclerView.layoutManager
    if (list.any { it is ProductShortData } && layoutManager is LinearLayoutManager) {
      val first = layoutManager.findFirstVisibleItemPosition()
      val last = layoutManager.findLastVisibleItemPosition()
      val viewRect = Rect()
      val result = ArrayList<ProductShortData>()
      // When nothing is visible both positions are -1, so the loop runs once for -1, getOrNull
      // yields null and nothing is added.
      for (itemPosition in first..last) {
        val value = list.getOrNull(itemPosition)
        if (value is ProductShortData) {
          val view = layoutManager.findViewByPosition(itemPosition)
          // Detached views and zero-size views are skipped, which also keeps viewArea above zero
          // for the division below.
          if (view != null && view.height > 0 && view.width > 0) {
            // getGlobalVisibleRect overwrites the shared viewRect on each call and returns false
            // for a view that is fully clipped, so that view is skipped.
            if (view.getGlobalVisibleRect(viewRect)) {
              val visibleArea = computeWidthArea(viewRect.height().absoluteValue, viewRect)
              val viewArea = view.height * view.width
              // Only items shown in full on screen are kept.
              if (visibleArea / viewArea * 100F >= 100F) {
                result.add(value)
              }
            }
          }
        }
      }
      return result
    } else {
      return listOf()
    }
  }
}
