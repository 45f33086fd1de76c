/*
 * Tells Moxy which view state to build for MainPresenter: each call returns a new MainViewState.
 */
package com.dratero.shop.main.presentation

import app.main.navigation.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return MainViewState()
    }
}
