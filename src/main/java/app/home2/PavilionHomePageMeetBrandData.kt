/*
 * Feed item built from a card and its products, extending the feed type imported under the alias
 * BannerData. Products are replaced through withProducts rather than in place. Equality, hashing
 * and text form use only card and products.
 */
package app.home2

import feed.PavilionHomeItem as BannerData
import com.dratero.shop.core.model.remote.ProductShortData

class PavilionHomePageMeetBrandData(
    val card: HomePageCardData,
    override val products: List<ProductShortData>,
) : BannerData(9) {

    companion object {

        /**
         * Builds a new instance that keeps the card of meetBrand and takes the given products;
         * meetBrand itself is not changed.
         */
        fun withProducts(
            meetBrand: PavilionHomePageMeetBrandData,
            products: List<ProductShortData>,
        ): PavilionHomePageMeetBrandData {
            return PavilionHomePageMeetBrandData(meetBrand.card, products)
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PavilionHomePageMeetBrandData) return false
        // Any field of the base feed item is not compared here, only card and then products.
        if (card != other.card) return false
        if (products != other.products) return false
        return true
    }

    override fun hashCode(): Int {
        var result = card.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String = "PavilionHomePageMeetBrandData(card=$card, products=$products)"
}
