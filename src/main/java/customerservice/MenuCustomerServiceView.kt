package customerservice

import app.aboutus.NavigationTarget
import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The customer service menu; only the latest item list is replayed to a view that attaches again.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MenuCustomerServiceView : ResultView {
    fun showItems(items: List<NavigationTarget>)
}
