/*
 * Moxy view for progress and one-time messages; commands without their own strategy use
 * add-to-end-single.
 */
package progress

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface ProgressView : ResultView {

  /**
   * Show and hide share one tag, so the view state keeps only the latest of the two and replays
   * it.
   */
  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
  fun showProgress()

  @StateStrategyType(AddToEndSingleTagStrategy::class, tag = "TAG_PROGRESS")
  fun hideProgress()

    /**
     * Delivered once and not replayed to a reattached view.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showOneTimeMessage()

}
