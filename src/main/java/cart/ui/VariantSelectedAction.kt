/*
 * A size-variant callback whose target depends on kind. With 0 it treats its arguments as a
 * CartFragment and a ProductShortData and forwards the choice to the cart presenter. With any
 * other value it treats them as a FavouriteProductsPresenter and a FavouriteProductItem and only
 * reports analytics.
 */
package cart.ui

import analytics2.SizeSelectedParam
import app.home2.ProductVariantData
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem

class VariantSelectedAction(
    private val kind: Int,
    private val fragment: Any,
    private val product: Any
) : (ProductVariantData) -> Unit {
    override fun invoke(sizeVariant: ProductVariantData) {
        when (kind) {
            0 -> {
                val presenter = fragment as CartFragment
                val productData = product as ProductShortData
                presenter.presenter.onVariantSelected(sizeVariant, productData)
            }
            else -> {
                val presenter = fragment as FavouriteProductsPresenter
                val productItem = product as FavouriteProductItem
                val sizeValue = sizeVariant.size
                val productData = productItem.product
                // The parameters are the product's analytics map plus the selected size under
                // SizeSelectedParam. Because Map.plus replaces existing keys, any
                // SizeSelectedParam already in the map is overwritten.
                presenter.analytics.trackEventWithParams(
                    AnalyticsEvent.ProductSizeSelected,
                    productData.toAnalyticsMap() +
                        Pair(SizeSelectedParam, sizeValue)
                )
            }
        }
    }
}
