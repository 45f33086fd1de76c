package brand.search

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.BrandData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command replaces an earlier call of itself and is replayed when the view
 * reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface BrandSearchView : ResultView {

  fun showBrands(brands: List<BrandData>)

  /**
   * Runs once and isn't replayed on reattach, so a clear isn't repeated.
   */
  @StateStrategyType(OneExecutionStateStrategy::class)
  fun clearSearch()

  fun showEmptyState()

  fun showProgress()

  fun hideProgress()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun hideKeyboard()

  fun showError()
}
