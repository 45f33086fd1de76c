package app.handlers

import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem

/**
 * The success of a product load, chosen by [kind]. Kind 1, the favourites add-to-bag tap
 * (SwitchedFunction1 kind 3): the size picker opens on the product's variants for the selected
 * shop type, with the sizes-run-small label when [ProductFlatMapper][app.mappers.ProductFlatMapper]
 * found it.
 */
class ProductResultHandler(
    private val kind: Int,
    private val presenter: Any,
    private val item: Any,
) : (Pair<ProductData, Boolean>) -> Unit {

    override fun invoke(result: Pair<ProductData, Boolean>) {
        val presenter = presenter as FavouriteProductsPresenter
        val (product, sizeFitsSmall) = result
        presenter.viewState.showFavouriteItems(
            item as FavouriteProductItem,
            product.variations.orEmpty(),
            presenter.shopType,
            sizeFitsSmall
        )
    }
}
