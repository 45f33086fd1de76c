package com.dratero.shop.menu.presentation.debug.analytics.event

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The debug view of one analytics event: its parameter rows.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DebugAnalyticsEventView : ResultView {
    fun showItems(items: List<Any>)
}
