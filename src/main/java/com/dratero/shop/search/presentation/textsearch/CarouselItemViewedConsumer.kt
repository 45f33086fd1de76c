/*
 * Reports a promotion view for each visible entry of an edit carousel, at most once per entry id
 * for the fragment's lifetime. Each entry gets its 1-based position in the carousel, and the
 * fragment's trackedItemIds set decides whether that entry was already reported.
 */
package com.dratero.shop.search.presentation.textsearch

import app.home2.EditData
import app.home2.HomePageCarousel
import app.home2.PromotionTrackingData
import io.reactivex.rxjava3.functions.Consumer

internal class CarouselItemViewedConsumer(
    private val carousel: HomePageCarousel.EditCarousel,
    private val fragment: TextSearchFragment,
) : Consumer<Any> {
    override fun accept(visibleItems: Any) {
        (visibleItems as List<EditData>).forEach { item ->
            val index =
                carousel.items.indexOf(item)
            val promotionData =
                PromotionTrackingData(
                    id = item.id,
                    name = item.name,
                    creative = item.image,
                    position = "${index + 1}",
                )
            // The lock makes the check and the add one step, because every carousel consumer of
            // the fragment shares this set.
            synchronized(fragment.trackedItemIds) {
                val brandId = item.id
                if (!fragment.trackedItemIds.contains(brandId)) {
                    fragment.trackedItemIds += brandId
                    fragment.requirePresenter().analytics.trackPromotionViewed(promotionData)
                }
            }
        }
    }
}
