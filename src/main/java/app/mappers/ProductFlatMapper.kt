package app.mappers

import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A favourite product loaded for the add-to-bag tap (SwitchedFunction1 kind 3), paired with
 * whether its sizes run small: the size picker shows that label (the presenter's size-fits-small
 * check; a failed check counts as false).
 */
class ProductFlatMapper(
    private val presenter: FavouriteProductsPresenter,
) : Function<ProductData, SingleSource<Pair<ProductData, Boolean>>> {

    override fun apply(product: ProductData): SingleSource<Pair<ProductData, Boolean>> =
        presenter.availabilityChecker.isProductAvailable(product, true).map { product to it }
}
