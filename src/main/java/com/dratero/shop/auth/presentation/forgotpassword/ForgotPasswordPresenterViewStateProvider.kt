package com.dratero.shop.auth.presentation.forgotpassword

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.auth.resetpassword.ResetPasswordViewState

/**
 * Lets Moxy create the view state of ForgotPasswordPresenter, which replays the
 * view's commands after it is recreated.
 */
class `ForgotPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ResetPasswordViewState()
}
