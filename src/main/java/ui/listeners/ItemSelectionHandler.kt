/*
 * Function object keyed by kind that handles item choices. Kind 0 reports a brand tapped inside a
 * brands carousel, and any other kind handles a size-selector tap on a favourite product. When the
 * product has variations, it opens either a variant picker or the view's own size list and logs a
 * size-selector event. A null or empty variation list instead shows an out-of-stock error and logs
 * an out-of-stock event.
 */
package ui.listeners

import app.favourites3.FavouriteProductsView
import app.search.model.SearchBrand
import cart.ui.VariantSelectedAction
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.hasAttributes
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.core.model.remote.toProductShortData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem

class ItemSelectionHandler constructor(
    private val kind: Int,
    private val owner: Any,
    private val pt: Any
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                (owner as BrandsCarouselDelegate)
                    .onBrandClick
                    .invoke(
                        (pt as BrandsCarouselDelegate.BrandsCarouselViewHolder).item.brandCarouselData,
                        input as SearchBrand
                    )
            }
            else -> {
                val presenter = owner as FavouriteProductsPresenter
                // Input must be a pair of the product data and whether the product is already in
                // favourites. Any other shape fails the casts.
                val pair = input as Pair<*, *>
                val productData = pair.first as ProductData
                val isInFavorites = pair.second as Boolean
                val sizes = productData.variations
                val shortData = productData.toProductShortData()
                val analytics = presenter.analytics

                if (!sizes.isNullOrEmpty()) {
                    // The variant picker is used only when the cart mapper is enabled and the
                    // product has attributes. Otherwise the view lists the sizes itself, using the
                    // favourite item held in pt.
                    if (presenter.cartMapper.isEnabled && productData.hasAttributes) {
                        presenter.productsMapper.selectVariant(
                            productData.shopType,
                            shortData,
                            sizes,
                            null,
                            isInFavorites,
                            VariantSelectedAction(1, presenter, pt),
                            app.favourites3.VariantSelectedAction(presenter, pt)
                        )
                    } else {
                        (presenter.viewState as FavouriteProductsView)
                            .showFavouriteItems(pt as FavouriteProductItem, sizes, productData.shopType, isInFavorites)
                    }
                    analytics.trackEventWithParams(
                        AnalyticsEvent.ProductSizeSelectorClicked,
                        shortData.toAnalyticsMap()
                    )
                    // Returning here keeps the out-of-stock path below for null or empty
                    // variations only.
                    return
                }

                (presenter.viewState as FavouriteProductsView)
                    .showError(R.string.out_of_stock_error)
                // The screen parameter tags the event as coming from the favourites screen.
                analytics
                    .trackProductOutOfStock(
                        shortData,
                        mapOf(
                            AnalyticsParam.ScreenParam to AnalyticsScreen.Favourites.analyticsName
                        )
                    )
            }
        }
    }
}
