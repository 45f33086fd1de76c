/*
 * Base for product carousel items: data is narrowed to carousel data, and by default data2 and all
 * three getters return that same object.
 */
package app.home2

import app.brands.BrandsSectionItem
import feed.PavilionHomeItem

abstract class HomePageItemBase : HomePageItem2<PavilionHomeItem>(), BrandsSectionItem {
    abstract override val data: HomePageProductsCarouselData

    /**
     * Kept apart from data; reading it before assignment throws.
     */
    lateinit var carousel: HomePageProductsCarouselData

    open val isPersonalized: Boolean = false

    /** The carousel data, under the names the list code reads it by. */
    override val data2: HomePageProductsCarouselData
        get() = data

    open fun getPavilionItem(): PavilionHomeItem = data

    open fun getCarouselData(): HomePageProductsCarouselData = data

    fun carouselData(): HomePageProductsCarouselData = getCarouselData()
}
