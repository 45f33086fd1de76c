package entries

import app.di.providers.ResultView
import app.home2.InboxMessage
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The inbox screen's view: its messages, newest first, or the empty state.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface EntryList : ResultView {

    fun showItems(items: List<InboxMessage>)

    fun showEmptyState()

    fun hideRefreshIndicator()
}
