/*
 * Error callback whose behaviour is chosen by mode, with its two arguments passed untyped. Only
 * mode 0 is handled, so any other mode value ignores the error.
 */
package app.favourites3

import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.exceptions.ProductOutOfStockException
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import favourites.FavouriteProductItem

class ErrorHandlingAction(
    private val mode: Int,
    private val first: Any,
    private val second: Any,
) : (Throwable) -> kotlin.Unit {
    /**
     * Mode 0 expects (FavouriteProductsPresenter, FavouriteProductItem); a wrong pairing fails with
     * ClassCastException.
     */
    override fun invoke(err: Throwable) {
        when (mode) {
            0 -> {
                val presenter = first as FavouriteProductsPresenter
                val item = second as FavouriteProductItem
                // Only out-of-stock errors are tracked, tagged with the Favourites screen name.
                // Every error in mode 0, tracked or not, then goes on to the presenter's error
                // handler.
                if (err is ProductOutOfStockException) {
                    presenter.analytics.trackProductOutOfStock(item.product, mapOf(Pair(AnalyticsParam.ScreenParam, AnalyticsScreen.Favourites.analyticsName)))
                }
                presenter.getErrorHandler()(err)
            }
        }
    }
}
