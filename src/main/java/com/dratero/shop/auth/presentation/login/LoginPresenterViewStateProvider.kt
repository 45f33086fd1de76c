/*
 * Gives Moxy the LoginViewState that records and replays commands for the log-in presenter's
 * views.
 */
package com.dratero.shop.auth.presentation.login

import app.ui.clicks.LoginViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LoginViewState()
}
