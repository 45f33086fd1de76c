/*
 * Handles a tap on a product in a recommendations carousel on the product screen: it reports the
 * selection to analytics and then opens that product's own screen. The class is a function object
 * that takes the carousel tracker, the tapped product and its zero-based position. It reaches the
 * view model, its analytics and its router through the owning ProductFragment.
 */
package app.product

import analytics.AnalyticsEventFactory
import app.ui.catalog2.CarouselAnalyticsTracker
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.analytics.CarouselItemSelectedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import navigation.navigateTo
import app.navigation.args.ProductEntry
import productargs.ProductScreen

class CarouselItemSelectedLambda(
    val fragment: ProductFragment,
) : (CarouselAnalyticsTracker, ProductShortData, Int) -> Unit {

    override fun invoke(
        recommendedProducts: CarouselAnalyticsTracker,
        product: ProductShortData,
        position: Int,
    ) {
        val viewModel = fragment.viewModel
        val analyticsParams = viewModel.buildAnalyticsParams(false)
        // Analytics positions are one-based, so the item at index 0 is sent as position 1. If the
        // base map already holds PositionParam, this entry replaces it.
        val extra = analyticsParams + (AnalyticsParam.PositionParam to position + 1)
        viewModel.analytics.trackCarouselItemSelected(
            CarouselItemSelectedAnalyticsData(
                AnalyticsEventFactory.createProductData(
                    recommendedProducts.data,
                    product,
                    1,
                    CollectionItemAnalyticsData.Product.Companion,
                    product,
                )
            ),
            recommendedProducts.toAnalyticsData(),
            viewModel.carouselSource,
            extra
        )
        // Navigation runs after tracking, and the product entry gets the raw zero-based position,
        // not the one-based value sent to analytics.
        viewModel.router.navigateTo(
            ProductScreen(
                ProductEntry.ProductShortEntry(
                    product,
                    position,
                    null,
                )
            )
        )
    }
}
