/*
 * Logs a size-selected analytics event when a variant is picked for a favourite product. It reads
 * the presenter from the fragment at call time and the product from the favourite item given at
 * construction.
 */
package app.dao

import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsParams
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem
import app.home2.ProductVariantData
import analytics2.SizeSelectedParam

class ProductSizeSelectedAction(
  private val fragment: FavouriteProductsFragment,
  private val favouriteProductItem: FavouriteProductItem,
) : Function1<ProductVariantData, Unit> {
  public override fun invoke(variant: ProductVariantData) {
    val presenter: FavouriteProductsPresenter = fragment.presenter
    // A variant with no size logs an empty string rather than null.
    val size: String = variant.size.orEmpty()
    val product: ProductShortData = favouriteProductItem.product
    // Product analytics params plus the chosen size
    presenter.analytics.logEvent(
      AnalyticsEvent.ProductSizeSelected,
      toAnalyticsParams(product) + Pair(SizeSelectedParam, size)
    )
  }
}
