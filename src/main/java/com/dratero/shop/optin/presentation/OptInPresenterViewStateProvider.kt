/*
 * Gives Moxy a WelcomeViewState, imported here as OptInViewState, to serve as OptInPresenter's
 * view state.
 */
package com.dratero.shop.optin.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.welcome.promo.WelcomeViewState as OptInViewState

class `OptInPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return OptInViewState()
    }
}
