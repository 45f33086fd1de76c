/*
 * Finds the BrandData entries of a RecyclerView that are at least partly on screen. It runs the
 * same scan over the visible position range as the product variant, but keeps only brand entries
 * and uses a 30 percent threshold. It returns an empty list when no brand is present or when the
 * layout manager is not a LinearLayoutManager.
 */
package app.home.actions

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cart.ui.computeWidthArea
import com.dratero.shop.core.model.remote.BrandData
import app.util.getBaseAdapter
import java.util.concurrent.Callable
import kotlin.math.absoluteValue

class PartlyVisibleProductsCallable(
  val recyclerView: RecyclerView
) : Callable<List<BrandData>> {
  override fun call(): List<BrandData> {
    val list = recyclerView.getBaseAdapter().items
    val layoutManager = recyclerView.layoutManager
    if (list.any { it is BrandData } && layoutManager is LinearLayoutManager) {
      val first = layoutManager.findFirstVisibleItemPosition()
      val last = layoutManager.findLastVisibleItemPosition()
      val viewRect = Rect()
      val result = ArrayList<BrandData>()
      // With no visible item both positions are -1, so the single pass reads getOrNull(-1), gets
      // null and adds nothing.
      for (itemPosition in first..last) {
        val value = list.getOrNull(itemPosition)
        if (value is BrandData) {
          val view = layoutManager.findViewByPosition(itemPosition)
          // Views that are not attached or have no size are skipped, so viewArea is never zero in
          // the ratio below.
          if (view != null && view.height > 0 && view.width > 0) {
            if (view.getGlobalVisibleRect(viewRect)) {
              // computeWidthArea receives the absolute visible height and the rect just filled by
              // getGlobalVisibleRect. Its result is divided by the full view area, scaled by 100
              // and compared with 30.
              val visibleArea = computeWidthArea(viewRect.height().absoluteValue, viewRect)
              val viewArea = view.height * view.width
              // Items count once at least 30% of them is on screen.
              if (visibleArea / viewArea * 100F >= 30F) {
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
