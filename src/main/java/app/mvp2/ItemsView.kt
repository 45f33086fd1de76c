package app.mvp2

import app.home2.InboxMessage
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * A list of inbox messages with its empty, error and refresh states. Errors are shown once; the
 * rest keep their latest call for a view that attaches later.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ItemsView : MvpView {

    fun showItems(items: List<InboxMessage>)

    fun showEmpty()

    @StateStrategyType(value = OneExecutionStateStrategy::class, tag = "showError")
    fun showError(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class, tag = "showError")
    fun showErrorCode(code: Int)

    fun hideRefreshProgress()
}
