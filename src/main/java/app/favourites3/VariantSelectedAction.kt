/*
 * Callback for a chosen product variant that asks the presenter to add that variant to the cart,
 * together with its favourite item.
 */
package app.favourites3

import app.home2.ProductVariantData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem

class VariantSelectedAction(
    private val presenter: FavouriteProductsPresenter,
    private val item: FavouriteProductItem
) : (ProductVariantData) -> kotlin.Unit {

    override fun invoke(variant: ProductVariantData) {
        presenter.addVariantToCart(variant, item)
    }
}
