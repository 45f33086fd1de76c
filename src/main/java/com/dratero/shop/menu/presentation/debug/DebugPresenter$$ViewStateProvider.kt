/*
 * Gives Moxy a new DebugViewState for DebugPresenter, through which calls on viewState reach
 * DebugFragment.
 */
package com.dratero.shop.menu.presentation.debug

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import com.dratero.shop.menu.presentation.debug.DebugViewState

class `DebugPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DebugViewState()
    }
}
