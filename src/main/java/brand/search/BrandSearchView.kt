/*
 * Declares the commands a brand search presenter sends to its view. By default, the latest call of
 * each command is kept for replay, while clearing the text and scrolling to top are delivered only
 * once.
 */
package brand.search

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.BrandData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface BrandSearchView : ResultView {

  fun showBrands(brands: List<BrandData>)

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun clearSearchText()

  fun showLoading()

  fun showEmptyState()

  fun hideKeyboard()

  @StateStrategyType(OneExecutionStateStrategy::class)
  fun scrollToTop()

  fun showContent()
}
