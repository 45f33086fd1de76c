/*
 * Moxy view contract for the filter screen; under the class-level strategy, each command replays
 * only its latest call after the view is recreated.
 */
package app.filters

import app.di.providers.ResultView
import app.product.details.FilterOption
import app.product.details.FilterType
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface FilterView : ResultView {

  fun showDefaultGender()

  fun showOtherGender()

  fun showFilterItems(items: List<FilterOption>)

  /**
   * Every title call is kept and replayed, so titles for several filter types all survive
   * recreation.
   */
  @StateStrategyType(AddToEndStrategy::class)
  fun showFilterTitle(type: FilterType, value: CharSequence?)

  fun showLoading()

  fun hideLoading()

  fun showTitle(title: Int)

  fun showFilterReset()

  fun showError()
}
