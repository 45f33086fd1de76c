/*
 * Home page item that wraps one PavilionHomePageMeetBrandData at a list position and is also a
 * brands section item. withData swaps the data but keeps the position. Equality and hashing use
 * both position and data.
 */
package app.home2

import feed.PavilionHomeItem as BannerData
import app.brands.BrandsSectionItem

class PavilionHomePageMeetBrandItem(
    override val position: Int,
    override val data: PavilionHomePageMeetBrandData,
) : HomePageItem2<BannerData>(), BrandsSectionItem {

    companion object {

        /**
         * Returns a new item with the same position as item and meetBrand as its data, for example
         * after new products arrive through withProducts.
         */
        fun withData(
            item: PavilionHomePageMeetBrandItem,
            meetBrand: PavilionHomePageMeetBrandData,
        ): PavilionHomePageMeetBrandItem {
            return PavilionHomePageMeetBrandItem(
                position = item.position,
                data = meetBrand,
            )
        }
    }
    /**
     * Exposes the same data object under its feed base type, as HomePageItem2 expects.
     */
    override val data2: BannerData
        get() = data
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PavilionHomePageMeetBrandItem) return false
        if (position != other.position) return false
        if (data != other.data) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the position, so equal data at different positions usually gives
        // different hashes.
        var result = position
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String = "PavilionHomePageMeetBrandItem(position=$position, data=$data)"
}
