/*
 * Gives Moxy the view state for the sign-up presenter: the LoginViewState class, imported here as
 * SignUpViewState.
 */
package com.dratero.shop.auth.presentation.signup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.callbacks2.LoginViewState as SignUpViewState

class `SignUpPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignUpViewState()
}
