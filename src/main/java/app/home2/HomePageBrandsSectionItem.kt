/*
 * Pairs an optional top brand with an optional map from carousel type to brand list, where each
 * list may itself be null.
 */
package app.home2

import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.BrandsCarouselType

data class HomePageBrandsSectionItem(
    val topBrand: BrandData?,
    val brandCarouselsMap: Map<BrandsCarouselType, List<BrandData>?>?
)
