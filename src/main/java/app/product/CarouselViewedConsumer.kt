/*
 * Receives the visible carousel products from an Rx stream and reports them through the host view
 * model's analytics helper. The report includes the carousel's own analytics data, the current
 * product and analytics params.
 */
package app.product

import app.ui.catalog2.CarouselAnalyticsTracker
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toProductShortData
import io.reactivex.rxjava3.functions.Consumer

/** Logs "product carousel viewed" analytics for the currently visible carousel products. */
internal class CarouselViewedConsumer(
    private val analytics: CarouselAnalyticsTracker,
    private val host: ProductFragment,
) : Consumer<List<ProductShortData>> {

    override fun accept(products: List<ProductShortData>) {
        val carouselData = analytics.toAnalyticsData()
        // Positions are 1-based indexes into analytics.data, so the third entry gives 3; a product
        // missing from data gets 0 because indexOf returns -1.
        val items = products.map { product ->
            CollectionItemAnalyticsData.Product.from(product, analytics.data.indexOf(product) + 1)
        }
        // The view model is read from the host on each call, so it must be available whenever
        // products arrive.
        val viewModel = host.viewModel
        viewModel.analyticsHelper.trackCarouselViewed(
            CarouselViewedAnalyticsData(items),
            carouselData,
            viewModel.product.toProductShortData(),
            viewModel.buildAnalyticsParams(false),
        )
    }
}
