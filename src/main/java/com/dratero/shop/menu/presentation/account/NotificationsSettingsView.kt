package com.dratero.shop.menu.presentation.account

import app.di.providers.ResultView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The notification settings screen's view: the push switch and the system permission request.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface NotificationsSettingsView : ResultView {
    fun setSwitchChecked(checked: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestNotificationPermission()
}
