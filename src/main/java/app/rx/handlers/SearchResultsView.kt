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
	 * Runs once and is not replayed, so a reattached view does not scroll again.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun scrollToTop()

	fun loadDetails()

	fun details()

	fun reserve(products: List<Any>)

	fun menu()

	/**
	 * One-shot like scrollToTop, so it is not repeated after reattach.
	 */
	@StateStrategyType(OneExecutionStateStrategy::class)
	fun onEligibleForOrder()

	@StateStrategyType(OneExecutionStateStrategy::class)
	fun promo()

	fun theme(genderTypes: List<GenderType>, selectedGenderType: GenderType)
}
