package com.dratero.shop.menu.presentation.debug

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The debug screen's view: its rows and the environment picker.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DebugView : ResultView {
    fun showItems(items: List<Any>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showEnvironmentDialog(currentValue: String)
}
