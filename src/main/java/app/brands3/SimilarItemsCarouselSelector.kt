/*
 * Picks the similar-items carousel out of the product page carousels and emits nothing when it is
 * absent or has no products.
 */
package app.brands3

import app.home2.ProductsCarouselData
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

/**
 * Selects the similar items carousel of the product page when it has products.
 */
internal object SimilarItemsCarouselSelector : Function<List<ProductsCarouselData>, MaybeSource<ProductsCarouselData>> {
    override fun apply(result: List<ProductsCarouselData>): MaybeSource<ProductsCarouselData> {
        // Only the first match counts; a similar-items entry with no products is skipped, so a
        // later non-empty one could still be picked.
        val carouselData = result.firstOrNull { carousel ->
            carousel.id == "pdp_similar_items_carousel" && carousel.products.isNotEmpty()
        }
        return if (carouselData == null) Maybe.empty() else Maybe.just(carouselData)
    }
}
