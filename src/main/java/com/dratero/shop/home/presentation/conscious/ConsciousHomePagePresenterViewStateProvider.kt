/*
 * Gives Moxy a `ListingViewState` as the view state for `ConsciousHomePagePresenter`.
 */
package com.dratero.shop.home.presentation.conscious

import app.home.actions.ListingViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ConsciousHomePagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ListingViewState()
}
