/*
 * Moxy view for cart screens; AddToEndSingleStrategy keeps only the latest call of each command to
 * replay when the view reattaches.
 */
package app.product

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(AddToEndSingleStrategy::class)
interface CartView : ResultView {

    fun showProgress()

    fun hideProgress()

    fun showMessage(message: String)
}
