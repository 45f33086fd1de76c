/*
 * Opens the size chart for a favourite item's brand and gender through the presenter's products
 * mapper. When the product has no brand id, it logs an error with the item and gender code
 * instead.
 */
package app.favourites3

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import favourites.FavouriteProductItem
import logging.AppLogger

class SizeChartAction(
    private val fragment: FavouriteProductsFragment,
    private val item: FavouriteProductItem,
    private val genderType: GenderType
) : () -> kotlin.Unit {

    override fun invoke() {
        val presenter = fragment.presenter
        val brandId = item.product.brandId

        if (brandId != null) {
            presenter.productsMapper.openSizeChart(genderType, brandId)
        } else {
            val shopType = genderType.code
            AppLogger.errorLogger.log("Can't open sizeChart because brandId=null, favouriteProductItem=$item, shopType=$shopType")
        }
    }
}
