package app.catalog.brands

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.BrandData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Commands for the popular-brands view: the latest showLoading and hideLoading are kept for replay
 * to a reattached view, while showBrands runs once and is never replayed.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface PopularBrandsViewState : ResultView {

    fun showLoading()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBrands(brands: List<BrandData>)

    fun hideLoading()
}
