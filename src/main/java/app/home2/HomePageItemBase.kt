package app.home2

import adapter.BrandsSectionItem
import feed.PavilionHomeItem

abstract class HomePageItemBase : HomePageItem2<PavilionHomeItem>(), BrandsSectionItem {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    override lateinit var data: HomePageProductsCarouselData
}
