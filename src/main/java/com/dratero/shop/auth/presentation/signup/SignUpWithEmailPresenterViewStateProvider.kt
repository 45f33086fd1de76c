package com.dratero.shop.auth.presentation.signup

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.ui.callbacks2.SignUpViewState

/**
 * Lets Moxy create the view state of SignUpWithEmailPresenter, which replays the
 * view's commands after it is recreated.
 */
class `SignUpWithEmailPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SignUpViewState()
}
