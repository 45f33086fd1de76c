package com.dratero.shop.menu.presentation

import app.menu.ReferFriendViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

@Suppress("unused")
/**
 * Class used by Moxy to provide initial view state
 */
class `MenuPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Moxy replays commands to views through this view state instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ReferFriendViewState()
}
