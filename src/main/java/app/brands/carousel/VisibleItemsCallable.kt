/*
 * Measures which BrandData items in a list are at least 30% visible on screen when call runs. It
 * reads the adapter's current differ list and, only for a LinearLayoutManager, walks the positions
 * from first to last visible. An item is kept when its view has a size and a global visible rect
 * whose area reaches the threshold. Every other case returns an empty list.
 */
package app.brands.carousel

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getBaseAdapter
import cart.ui.computeWidthArea
import com.dratero.shop.core.model.remote.BrandData
import java.util.concurrent.Callable
import kotlin.math.abs

// Collects the brand items of the list that are at least 30% visible on screen.
class VisibleItemsCallable<V : Any>(private val recyclerView: RecyclerView) : Callable<Any> {

  override fun call(): Any {
    val adapter = recyclerView.getBaseAdapter()
    val items = adapter.differ.currentList

    // Lists with no brand items skip the layout work entirely.
    if (items.any { item -> item is BrandData }) {
      when (val layoutManager = recyclerView.layoutManager) {
        is LinearLayoutManager -> {
          // On an empty layout both positions are NO_POSITION, so the range is just -1 and
          // getOrNull yields null, adding nothing.
          val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
          val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
          val drawingRect = Rect()

          val visibleItems = ArrayList<BrandData>()
          // For example, positions 2 to 5 on screen check exactly the items at 2, 3, 4 and 5.
          for (position in firstVisiblePosition..lastVisiblePosition) {
            // getOrNull guards against positions the layout still shows but the current list no
            // longer holds.
            val item = items.getOrNull(position)
            if (item is BrandData) {
              val itemView = layoutManager.findViewByPosition(position)
              val itemIsVisible =
                itemView != null && itemView.height > 0 && itemView.width > 0
                  && itemView.getGlobalVisibleRect(drawingRect)

              if (itemIsVisible) {
                val visibleArea = computeWidthArea(
                  height = abs(drawingRect.height()),
                  rect = drawingRect
                )

                val totalArea = itemView.height * itemView.width
                // The view's on-screen area over its full width times height, scaled to a
                // percentage.
                val visibleAreaPercentage = (visibleArea / totalArea) * 100
                val threshold = 30.0f

                if (visibleAreaPercentage >= threshold) {
                  visibleItems += item
                }
              }
            }
          }

          return visibleItems
        }
      }
    }

    return emptyList<BrandData>()
  }
}
