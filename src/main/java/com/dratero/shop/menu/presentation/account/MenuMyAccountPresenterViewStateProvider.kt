/*
 * Gives Moxy the view state for MenuMyAccountPresenter; each call creates a new TabsViewState
 * instance.
 */
package com.dratero.shop.menu.presentation.account

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.menu2.TabsViewState as MenuMyAccountViewState

open class `MenuMyAccountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return MenuMyAccountViewState()
    }
}
