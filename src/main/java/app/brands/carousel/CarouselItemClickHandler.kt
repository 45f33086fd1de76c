/*
 * Forwards a carousel brand click to the delegate's stateStore, along with the selected carousel
 * type and the holder's binding position. requireNotNull throws IllegalArgumentException if no
 * type is selected yet.
 */
package app.brands.carousel

import com.dratero.shop.core.model.remote.BrandData

class CarouselItemClickHandler(
    val brandsSectionDelegate: BrandsSectionDelegate,
    val brandsSectionViewHolder: BrandsSectionDelegate.BrandsSectionViewHolder
) : (BrandData, Int) -> Unit {

    override fun invoke(item: BrandData, position: Int) {
        val stateStore = brandsSectionDelegate.stateStore
        val carouselType = requireNotNull(brandsSectionViewHolder.selectedCarouselType)
        stateStore.onBrandCarouselItemClicked(item, position, carouselType, brandsSectionViewHolder.bindingPosition())
    }
}
