/*
 * Reports which brands of a brand carousel the user saw. On accept it first builds carousel-wide
 * analytics data from every brand in the carousel, each with its 1-based position. It then maps
 * the visible brands to their positions in that same full list and passes both to the presenter's
 * trackCarouselViewed. TextSearchFragment.subscribeVisibleBrands subscribes it after its delay and
 * non-empty filter.
 */
package com.dratero.shop.search.presentation.textsearch

import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import io.reactivex.rxjava3.functions.Consumer
import app.search.model.SearchBrand
import ui.listeners.BrandsCarouselItem as BrandsSectionItem

class BrandCarouselConsumer(
  private val item: BrandsSectionItem,
  private val fragment: TextSearchFragment,
) : Consumer<Any> {
  override fun accept(visibleItems: Any) {
    item.brandCarouselData.run {
      val alreadyOpenedBrands =
        items.mapIndexed { index, brand ->
          CollectionItemAnalyticsData.Brand.create(brand, index + 1)
        }
      val analyticsData =
        CarouselAnalyticsData(
          title,
          "brand",
          "popular_brands_small",
          alreadyOpenedBrands.size,
          alreadyOpenedBrands,
        )
      fragment.requirePresenter().apply {
        val collection =
          (visibleItems as List<SearchBrand>).map { brand ->
            CollectionItemAnalyticsData.Brand.create(brand, items.indexOf(brand) + 1)
          }
        val viewed =
          CarouselViewedAnalyticsData(
            collection,
          )
        analytics.trackCarouselViewed(
          viewed,
          analyticsData,
        )
      }
    }
  }
}
