/*
 * Defines a view that shows a list of navigation targets and replays only the latest showList call
 * to a reattached view.
 */
package app.brands

import app.di.providers.ResultView
import app.aboutus.NavigationTarget
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
public interface ProductsView : ResultView {
  public fun showList(items: List<NavigationTarget>)
}
