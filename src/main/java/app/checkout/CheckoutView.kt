/*
 * Moxy view contract for the checkout dialog. The presenter calls it through its view state, which
 * replays commands to a reattached view according to each method's strategy.
 */
package app.checkout

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.ProductShortData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface CheckoutView : ResultView {
    /**
     * The four methods with the TAG_RECYCLERVIEW_ITEMS tag replace one another when replayed, so
     * only the latest price, retry, total or empty state comes back. Untagged methods keep only
     * their own last call.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showPriceText(text: String?)
    fun hideProgress()

    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showRetry()
    fun showProducts(productList: List<ProductShortData>)
    fun showMessage(message: String?)
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showTotalText(text: String?)
    @StateStrategyType(value = AddToEndSingleTagStrategy::class, tag = "TAG_RECYCLERVIEW_ITEMS")
    fun showEmptyState()
    fun showTitledProducts(title: String?, products: List<ProductShortData>)
    fun showTitle(title: String?)
}
