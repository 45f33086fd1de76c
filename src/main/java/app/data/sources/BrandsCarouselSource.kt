/*
 * Extends the brand-data source with a getter for the carousel's type.
 */
package app.data.sources

import com.dratero.shop.core.model.remote.BrandsCarouselType

interface BrandsCarouselSource: ModelSource {

    fun getCarouselType(): BrandsCarouselType

}
