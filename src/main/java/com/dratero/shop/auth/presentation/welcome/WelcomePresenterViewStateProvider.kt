/*
 * Gives Moxy a new WelcomeViewState each time it asks for WelcomePresenter's view state.
 */
package com.dratero.shop.auth.presentation.welcome

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import welcome.WelcomeViewState

class `WelcomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = WelcomeViewState()
}
