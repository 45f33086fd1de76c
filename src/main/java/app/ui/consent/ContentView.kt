/*
 * Declares the Moxy commands of a consent content view. Loader and content show and hide commands
 * use AddToEndSingleStrategy, so they stay in the view state and are replayed to a reattached
 * view. The error dialog and keyboard closing use OneExecutionStateStrategy, so they run once and
 * are not replayed.
 */
package app.ui.consent

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ContentView : ResultView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showLoader()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideLoader()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorDialog()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeKeyboard()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showContent()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun hideContent()
}
