/*
 * Gives Moxy a newly built HomePageViewState whenever it asks this provider for a view state.
 */
package com.dratero.shop.home.presentation

import app.home3.HomePageViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HomePagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = HomePageViewState()
}
