/*
 * Wraps a replaceable list of carousel cards as a home-page item pinned to position 0, with data
 * simply returning brandSliderBanners.
 */
package app.banner

import app.home2.HomePageItem
import app.brands.BrandsSectionItem

class HomePageIterableCardsUiItem : HomePageItem<List<Any>>(),
    BrandsSectionItem {

    override val data: List<Any>
        get() = brandSliderBanners
    var brandSliderBanners: List<Any> = listOf()

    override val position: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomePageIterableCardsUiItem) return false

        // position is constant, so equality and hashCode depend only on the card list's contents.
        return data == other.data
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomePageIterableCardsUiItem(position=$position, data=$data)"
    }
}
