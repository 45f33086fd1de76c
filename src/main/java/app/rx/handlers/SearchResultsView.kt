package app.rx.handlers

import app.di.providers.ResultView
import com.dratero.shop.core.model.GenderType
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * By default each command replaces any earlier one of the same method in the view state and is
 * replayed when a view reattaches.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface SearchResultsView : ResultView {

	/**
	 * Runs once and is not replayed, so a reattached view does not hide the keyboard again.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showEmptyState()

	fun showLoading()

	fun hideLoading()

	fun showProducts(items: List<Any>)

	fun showError()

	/**
	 * One-shot like showEmptyState, so the query is not reset again after reattach.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showFilterPrompt()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun showRetryPrompt()

	fun showGenderFilter(shopTypes: List<@JvmSuppressWildcards GenderType>, selectedShopType: GenderType)
}
