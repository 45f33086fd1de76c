/*
 * Takes the fully visible sections found by VisibleSearchItemsCallable and starts a visible-entry
 * report for each one. For every section it looks up the adapter position and fetches the view
 * holder bound there. If that holder has the type matching the section, it passes the section and
 * the holder's visibleItemsSingle to the matching TextSearchFragment subscribe method. Product
 * carousels, brand sections and edit carousels each have their own branch, and sections of any
 * other type are ignored.
 */
package com.dratero.shop.search.presentation.textsearch

import androidx.recyclerview.widget.RecyclerView
import app.ui.catalog2.RecommendedProductsItem as ProductItem
import app.util.baseAdapter
import io.reactivex.rxjava3.functions.Consumer
import app.brands.BrandsSectionItem as DesignerItemBase
import ui.listeners.BrandsCarouselItem as BrandsSectionItem
import ui.listeners.EditCarouselItem
import viewholders.BrandsSectionViewHolder
import viewholders.EditCarouselViewHolder
import viewholders.ProductCarouselViewHolder
import viewholders.visibleItemsSingle

class VisibleItemsConsumer(
  private val recyclerView: RecyclerView,
  private val fragment: TextSearchFragment,
) : Consumer<Any> {
  override fun accept(items: Any) {
    val adapterList = recyclerView.baseAdapter.differ.currentList
    (items as List<DesignerItemBase>).forEach {
      val position = adapterList.indexOf(it)
      when (it) {
        is ProductItem -> {
          val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as? ProductCarouselViewHolder
          // No holder, or one of another type, means the section is skipped until the next
          // visibility check.
          if (viewHolder != null) {
            fragment.subscribeProductItems(
              it,
              viewHolder.visibleItemsSingle(),
            )
          }
        }

        is BrandsSectionItem -> {
          val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as? BrandsSectionViewHolder
          if (viewHolder != null) {
            fragment.subscribeVisibleBrands(
              it,
              viewHolder.visibleItemsSingle(),
            )
          }
        }

        is EditCarouselItem -> {
          val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as? EditCarouselViewHolder
          if (viewHolder != null) {
            fragment.subscribeCarouselItems(
              it,
              viewHolder.visibleItemsSingle(),
            )
          }
        }
      }
    }
  }
}
