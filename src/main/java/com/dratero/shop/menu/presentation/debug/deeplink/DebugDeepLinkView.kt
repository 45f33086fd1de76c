package com.dratero.shop.menu.presentation.debug.deeplink

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The debug deep-link screen's view; it shows only messages.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface DebugDeepLinkView : ResultView {
}
