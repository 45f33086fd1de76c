/*
 * Supplies the error presenter's view state; each getViewState call returns a new ErrorViewState.
 */
package com.dratero.shop.error.presentation

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import mvp.ErrorViewState

class `ErrorPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ErrorViewState()
    }
}
