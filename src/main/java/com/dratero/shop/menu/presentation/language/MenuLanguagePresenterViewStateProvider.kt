package com.dratero.shop.menu.presentation.language

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.dispatch.LanguageViewState

/**
 * Lets Moxy create the view state of MenuLanguagePresenter, which replays the
 * view's commands after it is recreated.
 */
class `MenuLanguagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = LanguageViewState()
}
