/*
 * Returns the list sections, typed as DesignerItemBase, whose views are fully on screen;
 * TextSearchFragment.trackVisibleItems runs it and hands the result to VisibleItemsConsumer. It
 * returns an empty list when no such section is loaded or the layout manager is not linear.
 * Otherwise it checks each visible position's view against its globally visible rectangle.
 */
package com.dratero.shop.search.presentation.textsearch

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.baseAdapter
import app.brands.BrandsSectionItem as DesignerItemBase
import java.util.concurrent.Callable
import kotlin.math.abs

// Collects the trackable items whose views are fully visible on screen.
class VisibleSearchItemsCallable(
  private val view: RecyclerView,
) : Callable<Any> {
  override fun call(): Any {
    val items = view.baseAdapter.differ.currentList
    val layoutManager = view.layoutManager
    if (items.none { it is DesignerItemBase } || layoutManager !is LinearLayoutManager) {
      return emptyList<Any>()
    }
    val startIndex = layoutManager.findFirstVisibleItemPosition()
    val endIndex = layoutManager.findLastVisibleItemPosition()
    val rect = Rect()
    val productList = mutableListOf<Any>()
    // With nothing visible both ends are -1, and getOrNull skips the lookup.
    for (index in startIndex..endIndex) {
      val item = items.getOrNull(index)
      if (item is DesignerItemBase) {
        val imageView = layoutManager.findViewByPosition(index)
        if (imageView != null && imageView.height > 0 && imageView.width > 0 &&
          imageView.getGlobalVisibleRect(rect)
        ) {
          val visibleArea = (abs(rect.height()) * abs(rect.width())).toFloat()
          val multiplier = imageView.width * imageView.height
          val visibilityPercent: Float = visibleArea / multiplier * 100
          // A 300x400 view with 300x200 on screen scores 50%; only complete visibility passes.
          if (visibilityPercent >= 100f) {
            productList.add(item)
          }
        }
      }
    }
    return productList
  }
}
