package app.welcome.promo

import app.di.providers.ResultView
import com.dratero.shop.core.model.remote.WelcomePromoData
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface OptInView : ResultView {
	
	/**
	 * These commands use the interface-level strategy, so the latest call of each is replayed when
	 * the view reattaches.
	 */
	fun showWelcomePromo(promo: WelcomePromoData)
	
	fun showSignUp()
	
	fun finishOptIn(subscribedToOptIn: Boolean)

	/**
	 * Shows the subscribe button's progress while the opt-in request runs.
	 */
	fun showProgress()
}
