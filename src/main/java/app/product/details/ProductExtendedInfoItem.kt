/*
 * Bundles a product with its language, brand-favourite state, optional miscellaneous data and a
 * button-visibility flag into one product list item.
 */
package app.product.details

import app.dispatch3.Language
import app.home2.MiscellaneousData
import com.dratero.shop.core.model.remote.ProductData
import mapping.ProductItem

data class ProductExtendedInfoItem(
    val product: ProductData,
    val language: Language,
    val brandInFavourites: Boolean,
    val miscellaneousData: MiscellaneousData?,
    val isFavouriteAndAboutBrandButtonsVisible: Boolean,
) : ProductItem()
