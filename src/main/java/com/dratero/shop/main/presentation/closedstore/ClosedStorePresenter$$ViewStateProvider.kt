/*
 * Gives Moxy a new ClosedStoreViewState each time it asks for ClosedStorePresenter's view state.
 */
package com.dratero.shop.main.presentation.closedstore

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import progress.ClosedStoreViewState

class `ClosedStorePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ClosedStoreViewState()
    }
}
