/*
 * Returns the EditData entries whose item views are fully on screen. It returns an empty list when
 * the adapter holds no such entry or the layout manager is not a LinearLayoutManager. Otherwise it
 * walks the visible positions and compares each entry view's globally visible rectangle with the
 * view's full size.
 */
package com.dratero.shop.search.presentation.textsearch

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.baseAdapter
import app.home2.EditData
import java.util.concurrent.Callable
import kotlin.math.abs

// Collects the carousel entries whose views are fully visible on screen.
class VisibleCarouselItemsCallable(
  private val view: RecyclerView,
) : Callable<Any> {
  override fun call(): Any {
    val items = view.baseAdapter.differ.currentList
    val layoutManager = view.layoutManager
    if (items.none { it is EditData } || layoutManager !is LinearLayoutManager) {
      return emptyList<Any>()
    }
    val startIndex = layoutManager.findFirstVisibleItemPosition()
    val endIndex = layoutManager.findLastVisibleItemPosition()
    val rect = Rect()
    val productList = mutableListOf<Any>()
    // With no visible rows both ends are NO_POSITION (-1), and getOrNull(-1) returns null, so
    // nothing is added.
    for (index in startIndex..endIndex) {
      val item = items.getOrNull(index)
      if (item is EditData) {
        val imageView = layoutManager.findViewByPosition(index)
        if (imageView != null && imageView.height > 0 && imageView.width > 0 &&
          imageView.getGlobalVisibleRect(rect)
        ) {
          val visibleArea = (abs(rect.height()) * abs(rect.width())).toFloat()
          val multiplier = imageView.width * imageView.height
          // A 200x100 view clipped to 200x50 on screen gives 10000 / 20000 * 100 = 50%, so only a
          // fully shown view reaches 100.
          val visibilityPercent: Float = visibleArea / multiplier * 100
          if (visibilityPercent >= 100f) {
            productList.add(item)
          }
        }
      }
    }
    return productList
  }
}
