/*
 * Gives Moxy a new NotificationsSettingsViewState for the presenter, so calls on viewState reach
 * the fragment through it.
 */
package com.dratero.shop.menu.presentation.account

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.menu.presentation.account.NotificationsSettingsViewState

class `NotificationsSettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return NotificationsSettingsViewState()
    }
}
