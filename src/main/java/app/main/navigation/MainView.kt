/*
 * Declares the commands a presenter sends to the main screen, with Moxy strategies deciding which
 * commands are kept and replayed when a view reattaches.
 */
package app.main.navigation

import app.bridge.Checkpoint
import app.di.providers.ResultView
import app.dispatch3.Language
import com.iterable.iterableapi.IterableInAppMessage as InAppMessage
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.main.tabs.MainTab

/**
 * hideContent and showEmpty have no annotation of their own, so they take this strategy: only the
 * latest call is kept and replayed on reattach.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface MainView : ResultView {
    /**
     * OneExecutionStateStrategy commands are delivered once and not replayed after the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showProduct(id: MainTab, sku: Checkpoint?, deprecated: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showDialog(appBar: InAppMessage, callback: Function0<Unit>)

    @StateStrategyType(OneExecutionStateStrategy::class)
	fun showFilters(language: Language)
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun setRefreshing(refreshing: Boolean)
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showLoading()
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showError()
	
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showContent()
	
	fun hideContent();
	
	fun showEmpty()
}
