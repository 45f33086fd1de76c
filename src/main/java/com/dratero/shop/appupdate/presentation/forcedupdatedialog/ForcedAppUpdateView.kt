package com.dratero.shop.appupdate.presentation.forcedupdatedialog

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/** The forced update notice: its texts come from remote config; the button starts the update. */
@StateStrategyType(AddToEndSingleStrategy::class)
interface ForcedAppUpdateView : ResultView {
    fun showTitle(title: String)

    fun showMessage(message: String)

    fun showButtonText(text: String)
}
