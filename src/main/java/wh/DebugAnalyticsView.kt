package wh

import app.di.providers.ResultView
import ee.AnalyticsEventData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The debug analytics screen's view: the analytics events sent so far. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DebugAnalyticsView : ResultView {
    fun showItems(items: List<AnalyticsEventData>)
}
